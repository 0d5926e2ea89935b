// Stand-in for the host's configuration: the error of a missing config.
package com.e1c.chassis.config;

/** Thrown when a config does not exist. */
public class ConfigNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    /** An exception with a message that names the missing config. */
    public ConfigNotFoundException(String message) {
        super(message);
    }
}
