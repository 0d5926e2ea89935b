/*
 * Builds a Spring context, activates the database initializer bean, then drives the user manager's
 * repositories end to end. The configurator factory is registered, the package is scanned and the
 * context refreshed, in that order, and only after that is the initializer activated; every
 * repository call comes after activation. The example writes a user list, its capabilities and
 * password policy, then a user and a local account tied to that user and list. It then reads the
 * user back by login within that one list, prints it, and deactivates the initializer before
 * try-with-resources closes the context.
 */
package com.e1c.g5rt.usermanager.app;

import com.e1c.chassis.app.lifecycle.Lifecycle;
import com.e1c.chassis.app.runtime.api.ShutdownRequest;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.chassis.config.YamlConfiguratorFactory;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.usermanager.domain.user.Claims;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userlist.UserSelfRegistration;
import com.e1c.g5rt.usermanager.repo.localaccount.ILocalAccountRepository;
import com.e1c.g5rt.usermanager.repo.user.IUserRepository;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListCapabilitiesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListRepository;
import com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy.IUserListPasswordPolicyRepository;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the user manager database, stores a user list and a user with a local account, finds the
 * user by login and prints it, then stops the database.
 */
public final class Example {

    /**
     * Only main is used; no instances are made.
     */
    private Example() {
    }

    /**
     * The first argument, if any, is the folder of the YAML configs (init.yml); by default the
     * current folder.
     */
    public static void main(String[] args) {
        // With no argument the relative path "." resolves against the process's working folder.
        Path configFolder = Path.of(args.length > 0 ? args[0] : ".");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // Registered before scan and refresh because refresh creates the scanned singletons,
            // and those may ask for the configurator factory.
            context.registerBean(IConfiguratorFactory.class, () -> new YamlConfiguratorFactory(configFolder));
            context.scan("com.e1c.g5rt.usermanager");
            context.refresh();
            // Looked up by bean name and handled as a plain Object; Lifecycle works on it without
            // a typed reference.
            Object initializer = context.getBean("UserManager.DbInitializer");
            Lifecycle.activate(initializer);

            // A random id gives each run a new list, so repeated runs against one database do not
            // collide.
            UserList userList = UserList.create(UserListId.of(UUID.randomUUID()), "Staff");
            context.getBean(IUserListRepository.class).createUserList(userList);
            // on(true, false) turns self-registration on with the e-mail address required and the
            // telephone number not required.
            context.getBean(IUserListCapabilitiesRepository.class).register(userList.userListId(),
                    UserListCapabilities.builder()
                            .withSelfRegistration(UserSelfRegistration.on(true, false))
                            .withPasswordPolicyEnabled(true)
                            .withPersonalDataInMessages(false)
                            .build());
            context.getBean(IUserListPasswordPolicyRepository.class)
                    .createPasswordPolicy(userList.userListId(), PasswordPolicy.createDefault());

            // The claims name the LOCAL account service and carry one department claim; the last
            // argument is passed as null.
            UserPresentation user = UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "Ann Smith",
                    Claims.of(AccountServiceType.LOCAL, Map.of("department", "Sales")), null);
            context.getBean(IUserRepository.class).createUser(user);
            // The account gets its e-mail and is activated before it is registered under the
            // user's id and the list's id.
            LocalAccount account = LocalAccount.createAccount(Login.parse("ann"));
            account.setEmail(Email.of("ann@example.com"));
            account.activate();
            context.getBean(ILocalAccountRepository.class)
                    .registerAccount(user.id(), userList.userListId(), account);

            // The login is given in a different case from the registered "ann", and the search is
            // limited to this one list; orElseThrow fails with NoSuchElementException if nothing
            // is found.
            UserPresentation found = context.getBean(IUserRepository.class)
                    .findByLogin(Login.parse("ANN"), List.of(userList.userListId()))
                    .orElseThrow();
            System.out.printf("Found by login 'ann': %s (%s) in list '%s', claims %s%n", found.presentation(),
                    found.id().id(), found.userList().name(), found.claims().asMap());

            // Deactivated inside the try block, so shutdown runs while the Spring context is still
            // open.
            Lifecycle.deactivate(initializer, new ShutdownRequest("example done"));
        }
    }
}
