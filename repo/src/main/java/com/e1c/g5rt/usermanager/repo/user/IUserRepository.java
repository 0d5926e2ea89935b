/*
 * Declares the user storage operations: lookups that return Optional or List, and create, update
 * and delete. Lookups by id or name search one user list. Lookups by login, telephone, email,
 * device, account or access token take several lists and return at most one user.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;
import java.util.Optional;

public interface IUserRepository {
    @Nonnull
    Optional<UserPresentation> findById(UserId userId, UserListId userListId);

    @Nonnull
    Optional<UserPresentation> findByName(String presentation, UserListId userListId);

    /**
     * UserRepository returns the first row the query yields when several users match.
     */
    @Nonnull
    Optional<UserPresentation> findByLogin(Login login, List<UserListId> userListIds);

    @Nonnull
    Optional<UserPresentation> findByTelephone(Telephone telephone, List<UserListId> userListIds);

    @Nonnull
    Optional<UserPresentation> findByEmail(Email email, List<UserListId> userListIds);

    @Nonnull
    Optional<UserPresentation> findByDevice(DeviceId deviceId, List<UserListId> userListIds);

    @Nonnull
    Optional<UserPresentation> findByAccount(Account account, List<UserListId> userListIds);

    /**
     * In UserRepository an empty list searches across all user lists.
     */
    @Nonnull
    Optional<UserPresentation> findByAccessToken(ClientId clientId, List<UserListId> userListIds);

    @Nonnull
    List<UserPresentation> findUsersInUserList(UserListId userListId);

    @Nonnull
    List<UserPresentation> findAll();

    void createUser(UserPresentation user);

    void updateUser(UserPresentation user);

    void deleteUser(UserId user, UserListId userListId);

    void deleteUsersInList(UserListId userListId);
}
