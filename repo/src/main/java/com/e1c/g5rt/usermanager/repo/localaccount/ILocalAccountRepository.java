/*
 * Declares the storage operations for local accounts and their devices, each one keyed by a user
 * id together with a user list id. Lookups return an Optional or a List. Devices are read, added
 * and deleted through their own methods, apart from the account itself.
 */
package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;
import java.util.Optional;

public interface ILocalAccountRepository {
    @Nonnull
    Optional<LocalAccount> findAccountById(UserId userId, UserListId userListId);

    @Nonnull
    List<LocalAccount> getAllAccounts();

    void registerAccount(UserId userId, UserListId userListId, LocalAccount userAccount);

    void updateAccount(UserId userId, UserListId userListId, LocalAccount userAccount);

    void deleteAccount(UserId userId, UserListId userListId);

    @Nonnull
    List<Device> findDevices(UserId userId, UserListId userListId);

    void registerDevice(UserId userId, UserListId userListId, Device device);

    void deleteDevices(UserId userId, UserListId userListId);
}
