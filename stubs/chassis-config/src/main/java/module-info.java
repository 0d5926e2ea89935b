// Stand-in for the host's configuration: configurators that read named configs into beans.
/** Named configurations read into Java beans. */
module com.e1c.chassis.config {
    requires com.fasterxml.jackson.databind;
    requires com.fasterxml.jackson.dataformat.yaml;

    exports com.e1c.chassis.config;
}
