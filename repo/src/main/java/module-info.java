/**
 * Declares the repository module: the libraries it reads, which of its packages other modules may
 * compile against, and which are open to run-time reflection. Exports are qualified, so each
 * package is visible only to the listed modules, mainly the app and registry modules. Opens let
 * Spring, Jackson and the dbms module reflect into packages, including the schema packages, which
 * are opened but never exported and so cannot be used at compile time.
 */
module com.e1c.g5rt.usermanager.repo {
    // Because this requirement is transitive, every module that reads this one also reads the dbms
    // module without declaring it.
    requires transitive com.e1c.g5rt.usermanager.dbms;

    // These requirements are not transitive, so modules that read this one do not get these
    // modules through it.
    requires com.e1c.g5rt.utils.crypto;
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.bytes;
    requires com.e1c.annotations;
    requires com.e1c.chassis.app.lifecycle.api;
    requires com.e1c.chassis.app.runtime.api;
    requires com.e1c.chassis.config;
    requires com.e1c.g5rt.usermanager.instance.lifecycle;
    requires com.e1c.g5rt.usermanager.repo.instance;
    requires com.e1c.g5rt.usermanager.server.config;
    requires com.e1c.g5rt.usermanager.deferred.interruption;
    requires com.e1c.g5rt.usermanager.domain;
    requires java.sql;
    requires java.naming;
    // Spring is required by its automatic module names; spring.jdbc and spring.tx provide the JDBC
    // and transaction support used by the repositories.
    requires spring.beans;
    requires spring.context;
    requires spring.core;
    requires spring.jdbc;
    requires spring.tx;

    // Third-party runtime libraries: the H2 database engine, the HikariCP connection pool,
    // Jackson, Guava and SLF4J.
    requires com.h2database;
    requires com.zaxxer.hikari;
    requires com.fasterxml.jackson.databind;
    requires com.google.common;
    requires org.slf4j;

    // Only the public types of this package are exported, so these modules see
    // IAccessTokenRepository, while the package-private AccessTokenRepository stays hidden.
    exports com.e1c.g5rt.usermanager.repo.accesstoken to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.account to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.accountservice to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.localaccount to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.registry;
    // The shared package is exported to the system API module instead of the registry module.
    exports com.e1c.g5rt.usermanager.repo.shared to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.api.system;
    exports com.e1c.g5rt.usermanager.repo.user to
            com.e1c.g5rt.usermanager.app,
            com.e1c.g5rt.usermanager.registry;
    // From here on, each export also lists spring.aop, which gives Spring AOP code access to the
    // public types of these packages. The exports above do not grant it that access.
    exports com.e1c.g5rt.usermanager.repo.userlist to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.userlist.accountservice to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.userlist.activation to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.userpasswords to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.userlist.gateways to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.esia to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;
    exports com.e1c.g5rt.usermanager.repo.secondfactor to
            com.e1c.g5rt.usermanager.app,
            spring.aop,
            com.e1c.g5rt.usermanager.registry;

    // Opens allow deep reflection at run time, which Spring needs to create package-private beans
    // such as AccessTokenRepository; an export alone does not allow that.
    opens com.e1c.g5rt.usermanager.repo.accesstoken to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.account to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.esia to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.accountservice to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.localaccount to spring.beans, spring.core, spring.context;
    // The schema package is opened, but never exported, to the lifecycle and dbms modules as well
    // as Spring.
    opens com.e1c.g5rt.usermanager.repo.schema to spring.beans, spring.core, spring.context, com.e1c.chassis.app.lifecycle, com.e1c.g5rt.usermanager.dbms;
    // Each versioned schema package is opened to the dbms module, which needs reflective access to
    // it.
    opens com.e1c.g5rt.usermanager.repo.schema.v1 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v2 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v3 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v4 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v5 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v6 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v7 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v8 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    // Unlike its neighbours, v9 is opened without a target list, so every module can reflect into
    // it.
    opens com.e1c.g5rt.usermanager.repo.schema.v9;
    opens com.e1c.g5rt.usermanager.repo.schema.v10 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v11 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v12 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v13 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v14 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v15 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v16 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.schema.v17 to com.e1c.g5rt.usermanager.dbms, spring.beans, spring.core, spring.context;
    // v18 is opened only to the dbms module, not to Spring.
    opens com.e1c.g5rt.usermanager.repo.schema.v18 to com.e1c.g5rt.usermanager.dbms;
    opens com.e1c.g5rt.usermanager.repo.shared to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.user to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.userlist to spring.beans, spring.core, spring.context;
    // Jackson is also listed for this package and for userpasswords and secondfactor, so it can
    // read and create their types by reflection.
    opens com.e1c.g5rt.usermanager.repo.userlist.accountservice to spring.beans, spring.core, spring.context, com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.usermanager.repo.userlist.activation to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.userlist.gateways to spring.beans, spring.core, spring.context;
    opens com.e1c.g5rt.usermanager.repo.userpasswords to spring.beans, spring.core, spring.context, com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.usermanager.repo.secondfactor to spring.beans, spring.core, spring.context, com.fasterxml.jackson.databind;
}
