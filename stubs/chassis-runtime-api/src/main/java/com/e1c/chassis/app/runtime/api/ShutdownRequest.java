// Stand-in for the host's runtime API: a request to shut down, with its reason.
package com.e1c.chassis.app.runtime.api;

/** A request to shut down, passed to the components that stop. */
public final class ShutdownRequest {

    private final String reason;

    /** A request with the given reason. */
    public ShutdownRequest(String reason) {
        this.reason = reason;
    }

    /** Why the shutdown was requested. */
    public String reason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ShutdownRequest[" + reason + "]";
    }
}
