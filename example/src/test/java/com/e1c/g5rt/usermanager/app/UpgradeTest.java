/*
 * Checks the data moves of four updates. Each test goes through upgrade: a new database is started
 * with updates capped at the one before the update under test, and old rows are inserted with
 * plain SQL because the repositories follow the latest schema. That context is closed, and the
 * same URL is restarted with no cap so the rest of the plan runs. Results are then read through
 * the repositories. Update 9 reads init.yml from a per-test temporary folder, while the other
 * updates get a folder holding no config. The lambdas store list ids in arrays because they can
 * capture only effectively final locals.
 */
package com.e1c.g5rt.usermanager.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.ActivationType;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userlist.UserSelfRegistration;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListCapabilitiesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.accountservice.IUserListAccountServicesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.activation.IActivationCapabilitiesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.gateways.IUserListSmsGatewaysRepository;
import com.e1c.g5rt.usermanager.repo.userlist.gateways.IUserListSmtpGatewaysRepository;
import com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy.IUserListPasswordPolicyRepository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data moves of updates 3, 9, 12 and 17: a database at the version before the update gets old
 * rows, then the full plan starts on it.
 */
class UpgradeTest {

    /**
     * Nothing here writes an init.yml to this folder, so starts that use it see no config.
     */
    private static final Path NO_CONFIG = Path.of("target", "no-config");

    /**
     * JUnit creates a fresh folder for each test, so an init.yml written by one test is never seen
     * by another.
     */
    @TempDir
    Path configFolder;

    /** Brings a new database to the version before the update, lets the rows in, and upgrades it. */
    private static UserManagerTestContext upgrade(int update, Path configFolder,
            Consumer<UserManagerTestContext> oldRows) {
        // A fresh URL gives each upgrade its own database.
        String url = UserManagerTestContext.newDatabaseUrl();
        // The third argument caps the updates applied; for update 3 the database stops at version
        // 2, which the assertion checks.
        try (UserManagerTestContext old = UserManagerTestContext.start(url, configFolder, update - 1)) {
            assertEquals(update - 1, DatabaseStartTest.versionAndFence(old).get(0));
            oldRows.accept(old);
        }
        // Integer.MAX_VALUE lifts the cap so every remaining update runs; the caller owns and
        // closes the returned context.
        return UserManagerTestContext.start(url, configFolder, Integer.MAX_VALUE);
    }

    private static UserListId insertList(UserManagerTestContext userManager, String name) {
        UserListId listId = UserListId.of(UUID.randomUUID());
        userManager.jdbc().update("INSERT INTO user_list (list_id, name) VALUES (:id, :name)",
                Map.of("id", listId.id(), "name", name));
        return listId;
    }

    /**
     * A HashMap is used because Map.of rejects null values, and symbol can be null.
     */
    private static void insertPolicy(UserManagerTestContext userManager, UserListId listId, int min, int max,
            String symbol) {
        Map<String, Object> row = new HashMap<>(Map.of("id", listId.id(), "min", min, "max", max));
        row.put("symbol", symbol);
        // Columns are positional in the order of the PasswordPolicy constructor: min 6, max 12 and
        // symbol "#" give new PasswordPolicy(6, 12, true, false, "#", true, "abc", 2).
        userManager.jdbc().update("INSERT INTO user_list_password_policy VALUES (:id, :min, :max, TRUE, FALSE, :symbol,"
                + " TRUE, 'abc', 2)", row);
    }

    @Test
    void update3ReplacesInvalidPoliciesAndGivesListsWithoutOneTheDefault() {
        UserListId[] lists = new UserListId[4];
        try (UserManagerTestContext userManager = upgrade(3, NO_CONFIG, old -> {
            lists[0] = insertList(old, "valid");
            // Min 6 is not above max 12 and a symbol is set, so this policy is expected to be kept
            // unchanged.
            insertPolicy(old, lists[0], 6, 12, "#");
            lists[1] = insertList(old, "max below min");
            // Min 8 is above max 6, so this policy is expected to be replaced by the default.
            insertPolicy(old, lists[1], 8, 6, "#");
            lists[2] = insertList(old, "no symbol");
            // A null symbol is expected to make the policy replaced by the default.
            insertPolicy(old, lists[2], 6, 12, null);
            // A list with no policy row at all is expected to receive the default.
            lists[3] = insertList(old, "no policy");
        })) {
            IUserListPasswordPolicyRepository policies = userManager.bean(IUserListPasswordPolicyRepository.class);
            assertEquals(new PasswordPolicy(6, 12, true, false, "#", true, "abc", 2),
                    policies.findPasswordPolicy(lists[0]).orElseThrow());
            // Indexes 1 to 3 cover the two invalid policies and the list without one.
            for (int i = 1; i < 4; i++) {
                assertEquals(PasswordPolicy.createDefault(), policies.findPasswordPolicy(lists[i]).orElseThrow());
            }
        }
    }

    @Test
    void update9GivesEveryListTheGatewaysOfInitYml() throws IOException {
        // Written before upgrade, so update 9 finds the file when the full plan runs.
        Files.writeString(configFolder.resolve("init.yml"), String.join("\n",
                "smtpGateway:",
                "  host: smtp.example.com",
                "  port: 587",
                "  sender: noreply@example.com",
                "  useTls: false",
                "  startTls: true",
                "  sslOnConnect: true",
                "  auth:",
                "    basic:",
                "      user: mailer",
                "      password: secret",
                "smsGateway:",
                "  host: sms.example.com",
                "  port: 8443",
                "  service: /send",
                "  applicationId: app-1",
                "  useTls: true",
                ""));
        UserListId[] lists = new UserListId[2];
        try (UserManagerTestContext userManager = upgrade(9, configFolder, old -> {
            lists[0] = insertList(old, "first");
            lists[1] = insertList(old, "second");
        })) {
            for (UserListId listId : lists) {
                List<SmsGateway> sms = userManager.bean(IUserListSmsGatewaysRepository.class).find(listId);
                assertEquals(1, sms.size());
                // The expected URL uses the https scheme because useTls is true, followed by the
                // host, the port and the service path.
                assertEquals("https://sms.example.com:8443/send", sms.get(0).url());
                assertEquals("app-1", sms.get(0).applicationId());
                List<SmtpGateway> smtp = userManager.bean(IUserListSmtpGatewaysRepository.class).find(listId);
                // The gateway id is generated during the update, so the expected value borrows it
                // from the found row; the sender name is null and the login comes from the basic
                // auth section.
                assertEquals(List.of(SmtpGateway.create(smtp.get(0).smtpGatewayId(), "smtp.example.com", 587,
                        "noreply@example.com", null, true, true, "mailer", "secret")), smtp);
            }
        }
    }

    @Test
    void update9WritesNothingWithoutInitYml() {
        UserListId[] lists = new UserListId[1];
        // The temporary folder stays empty here, so update 9 has no init.yml to read.
        try (UserManagerTestContext userManager = upgrade(9, configFolder, old -> lists[0] = insertList(old, "a"))) {
            assertTrue(userManager.bean(IUserListSmsGatewaysRepository.class).find(lists[0]).isEmpty());
            assertTrue(userManager.bean(IUserListSmtpGatewaysRepository.class).find(lists[0]).isEmpty());
        }
    }

    @Test
    void update12GivesEveryListTheLocalAccountService() {
        UserListId[] lists = new UserListId[2];
        try (UserManagerTestContext userManager = upgrade(12, NO_CONFIG, old -> {
            lists[0] = insertList(old, "first");
            lists[1] = insertList(old, "second");
        })) {
            for (UserListId listId : lists) {
                // Each list, including lists that existed before the update, is expected to hold
                // exactly one LOCAL service, with flags false and true.
                assertEquals(Set.of(AccountServiceCapabilities.of(AccountServiceType.LOCAL, false, true)),
                        userManager.bean(IUserListAccountServicesRepository.class).findAll(listId));
            }
        }
    }

    @Test
    void update12StopsWhenTheLocalServiceIsDoubled() {
        // Two LOCAL rows in service_type before update 12 make the upgrade throw instead of
        // choosing one.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> upgrade(12, NO_CONFIG, old -> {
            for (int i = 0; i < 2; i++) {
                old.jdbc().update("INSERT INTO service_type (id, service_type) VALUES (:id, 'LOCAL')",
                        Map.of("id", UUID.randomUUID()));
            }
        }));
        // A doubled LOCAL type is reported with the same message as a missing one.
        assertTrue(error.getMessage().contains("No LOCAL account service type found"), error.getMessage());
    }

    @Test
    void update17MovesConfirmationFlagsToActivationsAndSelfRegistration() {
        UserListId[] lists = new UserListId[1];
        try (UserManagerTestContext userManager = upgrade(17, NO_CONFIG, old -> {
            lists[0] = insertList(old, "a");
            // Old row with self-registration on, e-mail confirmation on and telephone confirmation
            // off.
            old.jdbc().update("INSERT INTO user_list_capabilities (user_list_id, self_registration,"
                    + " need_confirm_user_email, need_confirm_user_telephone) VALUES (:id, TRUE, TRUE, FALSE)",
                    Map.of("id", lists[0].id()));
        })) {
            // List equality also checks the order: SMS off first, then EMAIL on.
            assertEquals(List.of(Activation.off(ActivationType.SMS), Activation.on(ActivationType.EMAIL)),
                    userManager.bean(IActivationCapabilitiesRepository.class).get(lists[0]));
            UserSelfRegistration selfRegistration = userManager.bean(IUserListCapabilitiesRepository.class)
                    .get(lists[0]).selfRegistration();
            // The confirmation flags become the required flags: e-mail required, telephone not.
            assertEquals(UserSelfRegistration.on(true, false), selfRegistration);
        }
    }
}
