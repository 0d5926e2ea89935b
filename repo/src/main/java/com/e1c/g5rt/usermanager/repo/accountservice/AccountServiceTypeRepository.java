/*
 * Persists account service types, each an enum service type plus an optional service id, under
 * UUID keys created in this class. Statements are resolved by name and run on the inherited
 * jdbcOperations. register returns the new key, findId finds a key again from a value, and find
 * maps a key back to a value through AccountServiceTypeRowMapper.
 */
package com.e1c.g5rt.usermanager.repo.accountservice;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.stereotype.Repository;

@Repository("UserManager.AccountServiceTypeRepository")
class AccountServiceTypeRepository extends UserManagerBaseDbRepository implements IAccountServiceTypeRepository {

    /**
     * Holds no per-call state, so find and findAll share it.
     */
    private final RowMapper<AccountServiceType> accountServiceTypeRowMapper = new AccountServiceTypeRowMapper();

    @Override
    public UUID register(final AccountServiceType accountServiceType) {
        // The key is made here rather than by the database, so it is known before the insert and
        // returned as is.
        final UUID uuid = UUID.randomUUID();

        final Map<String, Object> params = new HashMap<>();
        params.put("id", uuid);
        params.put("serviceType", accountServiceType.serviceType().name());
        params.put("serviceId", accountServiceType.serviceId());

        jdbcOperations.update(query("CreateServiceType"), params);

        return uuid;
    }

    @Override
    public void delete(final UUID accountServiceTypeId) {
        jdbcOperations.update(query("DeleteServiceType"), Map.of("id", accountServiceTypeId));
    }

    @Override
    @Nonnull
    public Optional<UUID> findId(final AccountServiceType accountServiceType) {
        // A null serviceId selects GetServiceTypeWithoutServiceId and leaves the serviceId key
        // out; for example, a type with a service id binds serviceType and serviceId, and one
        // without binds only serviceType.
        final String sqlQuery = accountServiceType.serviceId() == null ? "GetServiceTypeWithoutServiceId"
            : "GetServiceType";

        final Map<String, String> params = new HashMap<>();
        params.put("serviceType", accountServiceType.serviceType().name());
        if (accountServiceType.serviceId() != null) {
            params.put("serviceId", accountServiceType.serviceId());
        }

        // SingleColumnRowMapper reads the single selected column as a UUID; the Optional from
        // findEntity is returned directly.
        return jdbcOperations.findEntity(query(sqlQuery), params, new SingleColumnRowMapper<>(UUID.class));
    }

    @Nonnull
    @Override
    public Optional<AccountServiceType> find(final UUID accountServiceTypeId) {
        return jdbcOperations.findEntity(query("FindAccountServiceTypeById"),
            Map.of("id", accountServiceTypeId), accountServiceTypeRowMapper);
    }

    @Nonnull
    @Override
    public List<AccountServiceType> findAll() {
        // Uses queryAll with "service_type" instead of a named statement.
        return jdbcOperations.queryAll("service_type", accountServiceTypeRowMapper);
    }
}
