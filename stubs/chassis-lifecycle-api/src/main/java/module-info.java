// Stand-in for the host's lifecycle API: the annotations that mark a component's lifecycle methods.
/** Lifecycle annotations of components. */
module com.e1c.chassis.app.lifecycle.api {
    exports com.e1c.chassis.app.lifecycle.api;
}
