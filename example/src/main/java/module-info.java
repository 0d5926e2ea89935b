/**
 * The short example: the user manager's repositories in a Spring context, the way an app joins
 * them.
 */
module com.e1c.g5rt.usermanager.app {
    requires com.e1c.g5rt.usermanager.repo;
    requires com.e1c.g5rt.usermanager.repo.instance;
    requires com.e1c.g5rt.usermanager.domain;
    requires com.e1c.chassis.app.lifecycle;
    requires com.e1c.chassis.config;
    requires spring.context;
}
