/*
 * Checks what the initializer does on a fresh database, on a restart and on a version past its
 * plan. Each test opens one database URL several times through UserManagerTestContext.start,
 * closing each context before starting the next, and reads the single version row directly with
 * versionAndFence. The first test expects version 17 with fence 15 and expects data written on the
 * first start to be intact after the second. The second raises the version to 20 and expects a
 * normal start, then raises the fence to 18 and expects start to fail with IllegalStateException.
 */
package com.e1c.g5rt.usermanager.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userpasswords.UserPasswords;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListRepository;
import com.e1c.g5rt.usermanager.repo.userpasswords.IUserPasswordsRepository;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Starting the database through the initializer: a new database, a second start, and the
 * forward-compatibility fence.
 */
class DatabaseStartTest {

    /**
     * The version table is read as one row; queryForObject throws when the result is not exactly
     * one row.
     */
    private static final String VERSION = "SELECT version, fence FROM usermanager_db_version";

    /**
     * Package-private and static so UpgradeTest can reuse it; it returns a two-element list of
     * version first, then fence.
     */
    static List<Integer> versionAndFence(UserManagerTestContext userManager) {
        return userManager.jdbc().queryForObject(VERSION, Map.of(),
                (rs, rowNum) -> List.of(rs.getInt("version"), rs.getInt("fence")));
    }

    @Test
    void newDatabaseReachesVersion17WithTheFenceAt15AndSecondStartAppliesNothing() {
        String url = UserManagerTestContext.newDatabaseUrl();
        UserListId listId = UserListId.of(UUID.randomUUID());
        UserId userId = UserId.of(UUID.randomUUID());
        // A history with one salted hash, stored on the first start and compared on the second.
        UserPasswords history = UserPasswords.of(userId, listId, List.of(PasswordHashWithSalt.create(
                PasswordHash.fromString("aGFzaA==", HashingAlgorithm.SHA_256), Salt.fromString("c2FsdA=="))));
        try (UserManagerTestContext userManager = UserManagerTestContext.start(url)) {
            assertEquals(List.of(17, 15), versionAndFence(userManager));
            userManager.bean(IUserListRepository.class).createUserList(UserList.create(listId, "first"));
            userManager.bean(IUserPasswordsRepository.class).registerUserPasswords(history);
        }
        // Update 15 clears the password history: it survives only if no update runs again.
        try (UserManagerTestContext userManager = UserManagerTestContext.start(url)) {
            // Unchanged after the restart: no update is applied a second time.
            assertEquals(List.of(17, 15), versionAndFence(userManager));
            assertEquals(List.of(UserList.create(listId, "first")), userManager.bean(IUserListRepository.class).findAll());
            // Equality with the stored object shows the history was not cleared on the restart.
            assertEquals(history, userManager.bean(IUserPasswordsRepository.class)
                    .findUserPasswordsByUserId(userId, listId).orElseThrow());
        }
    }

    @Test
    void databasePastThePlanStartsUnlessItsFenceLiesPastThePlan() {
        String url = UserManagerTestContext.newDatabaseUrl();
        try (UserManagerTestContext userManager = UserManagerTestContext.start(url)) {
            // Moves the version past the plan's 17 while the fence stays at 15.
            userManager.jdbc().update("UPDATE usermanager_db_version SET version = 20", Map.of());
        }
        try (UserManagerTestContext userManager = UserManagerTestContext.start(url)) {
            // The start is accepted: the version stays at 20 rather than being lowered, and fence
            // 15 is within the plan.
            assertEquals(List.of(20, 15), versionAndFence(userManager));
            // Fence 18 lies past the plan's last version, 17, so the next start must refuse.
            userManager.jdbc().update("UPDATE usermanager_db_version SET fence = 18", Map.of());
        }
        IllegalStateException refusal = assertThrows(IllegalStateException.class,
                () -> UserManagerTestContext.start(url));
        // The message must name both the stored version, 20, and the plan's version, 17.
        assertTrue(refusal.getMessage().contains("20") && refusal.getMessage().contains("17"), refusal.getMessage());
    }
}
