/*
 * Contract for the account services attached to a user list. Each pairing of a list and a service
 * identifier carries capability settings, which can be registered, read, updated and deleted one
 * at a time, or read and deleted for the whole list. findId resolves a service type to its
 * identifier within a list.
 */
package com.e1c.g5rt.usermanager.repo.userlist.accountservice;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public interface IUserListAccountServicesRepository {

    void register(UserListId listId, UUID accountServiceId, AccountServiceCapabilities accountServiceCapabilities);

    Optional<AccountServiceCapabilities> find(UserListId listId, UUID accountServiceId);

    @Nonnull
    Optional<UUID> findId(UserListId listId, AccountServiceType accountServiceType);

    Set<AccountServiceCapabilities> findAll(UserListId listId);

    void delete(UserListId listId, UUID accountServiceId);

    void deleteAll(UserListId listId);

    void update(UserListId listId, UUID accountServiceId, AccountServiceCapabilities accountServiceCapabilities);

}
