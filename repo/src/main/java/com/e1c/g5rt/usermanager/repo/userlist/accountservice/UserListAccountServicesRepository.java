/*
 * Stores per-list account service settings, keyed by list and service identifier, through named
 * SQL queries resolved by the inherited query helper. register and update flatten
 * AccountServiceCapabilities into scalar parameters and serialize the extra capability map to
 * JSON. Reads rebuild each object with the nested row mapper, which parses that JSON back. findId
 * fetches only the service identifier and picks one of two queries depending on whether the
 * requested type carries a service id.
 */
package com.e1c.g5rt.usermanager.repo.userlist.accountservice;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository("UserManager.UserListAccountServicesRepository")
class UserListAccountServicesRepository extends UserManagerBaseDbRepository
        implements IUserListAccountServicesRepository {

    private final RowMapper<AccountServiceCapabilities> rowMapper = new AccountServiceCapabilitiesRowMapper();

    @Override
    public void register(
            UserListId userListId,
            UUID serviceId,
            AccountServiceCapabilities serviceCapabilities) {

        // MapSqlParameterSource is used instead of Map.of because the additional value can be
        // null, and Map.of rejects null values with a NullPointerException.
        MapSqlParameterSource parameterSource = new MapSqlParameterSource();
        parameterSource.addValue("userListId", userListId.id());
        // Bound as serviceId here, while update and the lookups name the same value
        // accountServiceId; each name must match its own SQL query.
        parameterSource.addValue("serviceId", serviceId);
        parameterSource.addValue("createUserOnAuth", serviceCapabilities.createUserOnAuth());
        // Stored as JSON only for CAS and ESIA with non-empty flags; otherwise null is bound,
        // which the row mapper reads back as an empty map.
        parameterSource.addValue(
                "additional",
                AccountServiceCapabilitiesSerializer.serialize(
                        serviceCapabilities.accountServiceType().serviceType(),
                        serviceCapabilities.additional()
                )
        );
        parameterSource.addValue("enabled", serviceCapabilities.isEnabled());

        jdbcOperations.update(
                query("AddAccountServiceCapabilities"),
                parameterSource
        );
    }

    @Override
    @Nonnull
    public Optional<AccountServiceCapabilities> find(UserListId listId, UUID accountServiceId) {
        return jdbcOperations.findEntity(
                query("GetAccountServiceCapability"),
                Map.of(
                        "userListId", listId.id(),
                        "accountServiceId", accountServiceId
                ),
                this.rowMapper
        );
    }

    @Override
    @Nonnull
    public Optional<UUID> findId(UserListId listId, AccountServiceType accountServiceType) {
        // Example: a type with a null serviceId runs FindAccountTypeWithoutServiceId with only
        // serviceType and userListId bound; a non-null serviceId runs FindAccountType with
        // serviceId bound as well.
        String query = accountServiceType.serviceId() == null ? "FindAccountTypeWithoutServiceId" : "FindAccountType";

        // A HashMap is needed because the serviceId entry is added only when present, which Map.of
        // cannot express.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceType", accountServiceType.serviceType().name());
        params.put("userListId", listId.id());
        if (accountServiceType.serviceId() != null) {
            params.put("serviceId", accountServiceType.serviceId());
        }

        return jdbcOperations.findEntity(
                query(query),
                params,
                new SingleColumnRowMapper<>(UUID.class)
        );
    }

    @Override
    public Set<AccountServiceCapabilities> findAll(UserListId userListId) {
        // Copying into a HashSet drops rows whose mapped objects compare equal, so the result can
        // hold fewer entries than the query returned.
        return new HashSet<>(
                jdbcOperations.query(
                        query("GetAccountServiceCapabilities"),
                        Map.of("userListId", userListId.id()),
                        this.rowMapper
                )
        );
    }

    @Override
    public void delete(UserListId listId, UUID accountServiceId) {
        jdbcOperations.update(
                query("DeleteUserListService"),
                Map.of(
                        "userListId", listId.id(),
                        "accountServiceId", accountServiceId
                )
        );
    }

    @Override
    public void deleteAll(UserListId userListId) {
        // Removes the service rows of the list in one statement, whatever their service type.
        jdbcOperations.update(
                query("DeleteUserListServices"),
                Map.of(
                        "userListId", userListId.id()
                )
        );
    }

    @Override
    public void update(
            UserListId userListId,
            UUID accountServiceId,
            AccountServiceCapabilities serviceCapabilities) {

        // Same parameters as register, except that the identifier is bound as accountServiceId;
        // additional can be null here too, hence MapSqlParameterSource.
        MapSqlParameterSource parameterSource = new MapSqlParameterSource();
        parameterSource.addValue("userListId", userListId.id());
        parameterSource.addValue("accountServiceId", accountServiceId);
        parameterSource.addValue("createUserOnAuth", serviceCapabilities.createUserOnAuth());
        parameterSource.addValue(
                "additional",
                AccountServiceCapabilitiesSerializer.serialize(
                        serviceCapabilities.accountServiceType().serviceType(),
                        serviceCapabilities.additional()
                )
        );
        parameterSource.addValue("enabled", serviceCapabilities.isEnabled());

        jdbcOperations.update(
                query("UpdateUserListService"),
                parameterSource
        );
    }

    private static class AccountServiceCapabilitiesRowMapper implements RowMapper<AccountServiceCapabilities> {
        @Override
        public AccountServiceCapabilities mapRow(ResultSet rs, int rowNum) throws SQLException {
            // valueOf throws IllegalArgumentException for a stored name that is not a ServiceType
            // constant, and NullPointerException for a NULL column.
            final ServiceType serviceType = ServiceType.valueOf(rs.getString("service_type"));
            final String serviceId = rs.getString("service_id");
            final boolean createUserOnAuth = rs.getBoolean("create_user_on_auth");
            final String additional = rs.getString("additional");
            final boolean enabled = rs.getBoolean("enabled");
            final AccountServiceType accountServiceType = AccountServiceType.of(serviceType, serviceId);
            // Built without the extra map; those entries are then added one by one through
            // addCapability on this same instance.
            final AccountServiceCapabilities serviceCapabilities = AccountServiceCapabilities.of(
                    accountServiceType,
                    createUserOnAuth,
                    enabled
            );
            // 'additional' holds extra capabilities only for CAS and ESIA service types
            AccountServiceCapabilitiesDeserializer.deserialize(
                    serviceType,
                    additional
            ).forEach(serviceCapabilities::addCapability);

            return serviceCapabilities;
        }
    }

}
