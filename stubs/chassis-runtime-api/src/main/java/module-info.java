// Stand-in for the host's runtime API: the shutdown request.
/** Runtime API of the host. */
module com.e1c.chassis.app.runtime.api {
    exports com.e1c.chassis.app.runtime.api;
}
