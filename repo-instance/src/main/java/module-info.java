/**
 * The user manager database: its connection pool, JDBC operations, and the worker that upgrades
 * its schema.
 */
module com.e1c.g5rt.usermanager.repo.instance {
    requires transitive com.e1c.g5rt.usermanager.dbms;
    requires transitive com.e1c.chassis.app.runtime.api;

    requires com.e1c.annotations;
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.usermanager.instance.lifecycle;
    requires spring.beans;
    requires spring.context;
    requires spring.core;
    requires spring.jdbc;
    requires spring.tx;
    requires com.zaxxer.hikari;
    requires com.h2database;
    requires java.sql;
    requires org.slf4j;

    exports com.e1c.g5rt.usermanager.repo.instance;

    // Spring reflects into the configuration and creates its package-private beans.
    opens com.e1c.g5rt.usermanager.repo.instance to spring.core, spring.beans, spring.context;
}
