/*
 * Defines account persistence: an existence check, lookup by user and list, a listing of all
 * accounts, registration against a service-type id, and deletion of a user's accounts in a list.
 */
package com.e1c.g5rt.usermanager.repo.account;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;
import java.util.UUID;

public interface IAccountRepository {
    boolean isAccountExists(final Account account, final UserListId userListId);
    @Nonnull
    List<Account> findAccounts(final UserId userId, final UserListId userListId);
    @Nonnull
    List<Account> getAllAccounts();
    /**
     * serviceId is the key of a registered service type, distinct from the account's own id.
     */
    void registerAccount(final UserId userId, final UserListId userListId, final Account account, final UUID serviceId);
    void deleteAccounts(final UserId userId, final UserListId userListId);
}
