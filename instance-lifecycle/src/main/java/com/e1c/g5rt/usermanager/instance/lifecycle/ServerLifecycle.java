package com.e1c.g5rt.usermanager.instance.lifecycle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The server's lifecycle. */
public final class ServerLifecycle {

    /** The log of lifecycle events: components starting and stopping. */
    public static final Logger LC_LOG = LoggerFactory.getLogger("com.e1c.g5rt.usermanager.lifecycle");

    private ServerLifecycle() {
    }
}
