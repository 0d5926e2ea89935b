/**
 * JDBC operations, loading of SQL queries kept beside classes, and plans of database upgrades.
 */
module com.e1c.g5rt.usermanager.dbms {
    requires transitive spring.jdbc;
    requires transitive spring.tx;
    requires spring.core;
    requires transitive java.sql;
    requires com.e1c.annotations;
    requires com.e1c.g5rt.utils.common;

    exports com.e1c.g5rt.usermanager.dbms.jdbc;
    exports com.e1c.g5rt.usermanager.dbms.query;
    exports com.e1c.g5rt.usermanager.dbms.upgrade;
}
