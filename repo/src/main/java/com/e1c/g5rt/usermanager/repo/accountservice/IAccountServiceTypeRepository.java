/*
 * Defines storage of service-type values under UUID keys: lookup of a key by value or a value by
 * key, deletion, and listing.
 */
package com.e1c.g5rt.usermanager.repo.accountservice;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface IAccountServiceTypeRepository {
    UUID register(final AccountServiceType accountServiceType);
    void delete(final UUID accountServiceTypeId);
    @Nonnull
    Optional<UUID> findId(final AccountServiceType accountServiceType);
    @Nonnull
    Optional<AccountServiceType> find(final UUID accountServiceTypeId);
    @Nonnull
    List<AccountServiceType> findAll();
}
