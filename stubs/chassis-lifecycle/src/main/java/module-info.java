// Stand-in for the host's lifecycle: calls the lifecycle methods of components.
/** Activates and deactivates components. */
module com.e1c.chassis.app.lifecycle {
    requires transitive com.e1c.chassis.app.lifecycle.api;
    requires transitive com.e1c.chassis.app.runtime.api;

    exports com.e1c.chassis.app.lifecycle;
}
