// Stand-in for the host's configuration: the configurator of one named config.
package com.e1c.chassis.config;

/** Reads one named config into a bean. */
public interface IConfigurator<T> {

    /**
     * The config read into a new bean.
     *
     * @throws ConfigNotFoundException if there is no such config
     */
    T getConfig() throws ConfigNotFoundException;

    /** A new bean of the type, made by its constructor without arguments. */
    <B> B createJavaBean(Class<B> type);
}
