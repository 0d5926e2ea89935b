// Stand-in for the host's configuration: the factory of configurators.
package com.e1c.chassis.config;

/** Gives configurators of named configs. */
public interface IConfiguratorFactory {

    /** The configurator of the config with the given name, read into beans of the given type. */
    <T> IConfigurator<T> getConfigurator(String name, Class<T> type);
}
