/*
 * Stores a user list's capability settings through named SQL queries resolved by the inherited
 * query helper, keyed by the list identifier. register flattens the capabilities into scalar
 * parameters, get rebuilds them through UserListCapabilitiesRowMapper, and delete removes them by
 * list identifier. The row mapper keeps no state, so the one instance held in a field serves every
 * call.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;

import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository("UserManager.UserListCapabilitiesRepository")
class UserListCapabilitiesRepository extends UserManagerBaseDbRepository implements IUserListCapabilitiesRepository {

    private final RowMapper<UserListCapabilities> rowMapper = new UserListCapabilitiesRowMapper();

    @Override
    public UserListCapabilities get(UserListId userListId) {
        // Expects a row to exist: when the query returns none, orElseThrow raises
        // NoSuchElementException instead of returning an empty value.
        return jdbcOperations.findEntity(
                        query("GetCapabilities"),
                        Map.of(
                                "userListId", userListId.id()
                        ),
                        rowMapper
                )
                .orElseThrow();
    }

    @Override
    public void register(UserListId userListId, UserListCapabilities capabilities) {
        // The two required flags are written even when self-registration is off; the row mapper
        // ignores them in that case, so their stored values then have no effect.
        jdbcOperations.update(
                query("CreateCapabilities"),
                Map.of(
                        "userListId", userListId.id(),
                        "selfRegistration", capabilities.selfRegistration().isEnabled(),
                        "selfRegTelephoneRequired", capabilities.selfRegistration().isTelephoneRequired(),
                        "selfRegEmailRequired", capabilities.selfRegistration().isEmailRequired(),
                        "passwordPolicyEnabled", capabilities.isPasswordPolicyEnabled(),
                        "includePersonalDataInMessages", capabilities.includePersonalDataInMessages()
                )
        );
    }

    @Override
    public void delete(UserListId userListId) {
        jdbcOperations.update(
                query("DeleteCapabilities"),
                Map.of("userListId", userListId.id())
        );
    }
}
