/*
 * Implements IUserRepository over named SQL statements looked up by key through query(...) and run
 * with jdbcOperations, both taken from UserManagerBaseDbRepository. Every row read comes back
 * through UserPresentationRowMapper. Writes build their parameters in mapUserToParams, which
 * stores claims as ClaimsSerializer text. Multi-list lookups pass the list ids as a collection
 * parameter and keep only the first row returned.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository("UserManager.UserRepository")
class UserRepository extends UserManagerBaseDbRepository implements IUserRepository {
    /**
     * Holds no state, so one instance serves every query.
     */
    private final RowMapper<UserPresentation> userRowMapper = new UserPresentationRowMapper();

    @Override
    @Nonnull
    public Optional<UserPresentation> findById(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);
        // Returns an Optional directly, unlike the multi-list lookups below, which take the first
        // element of a list.
        return jdbcOperations.findEntity(query("FindUserById"),
            Map.of("principalId", userId.id(), "userListId", userListId.id()),
            userRowMapper);
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByName(String principalName, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(principalName);
        G5Preconditions.checkArgumentNotNull(userListId);
        return jdbcOperations.findEntity(query("FindUserByName"),
            Map.of("presentation", principalName,
                "userListId", userListId.id()),
            userRowMapper);
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByLogin(Login login, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(login);
        G5Preconditions.checkArgumentNotNull(userListIds);
        // The login is passed in normalized form, so the stored value must be normalized the same
        // way to match.
        List<UserPresentation> users = jdbcOperations.query(query("FindUserByLogin"),
            Map.of("login", login.toNormalizedString(), "userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList())),
            userRowMapper
        );
        // When several rows match, the SQL's order decides which user is returned.
        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByTelephone(Telephone telephone, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(telephone);
        G5Preconditions.checkArgumentNotNull(userListIds);
        List<UserPresentation> users = jdbcOperations.query(query("FindUserByTelephone"),
            Map.of("telephone", telephone.toNormalizedString(),
                "userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList())),
            userRowMapper
        );
        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByEmail(Email email, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(email);
        G5Preconditions.checkArgumentNotNull(userListIds);
        List<UserPresentation> users = jdbcOperations.query(query("FindUserByEmail"),
            Map.of("email", email.toNormalizedString(),
                "userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList())
            ),
            userRowMapper
        );
        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByDevice(DeviceId deviceId, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(deviceId);
        G5Preconditions.checkArgumentNotNull(userListIds);
        List<UserPresentation> users = jdbcOperations.query(query("FindUserByDevice"),
            Map.of("deviceId", deviceId.asString(), "userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList())),
            userRowMapper
        );
        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByAccount(Account account, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(account);
        G5Preconditions.checkArgumentNotNull(userListIds);

        // Uses a HashMap because serviceId may be null and Map.of rejects null values.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", account.id());
        params.put("serviceType", account.accountType().serviceType().name());
        params.put("serviceId", account.accountType().serviceId());
        params.put("userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList()));
        // The statement depends on the service type and on whether a service id is present; see
        // getQueryForAccount.
        List<UserPresentation> users = jdbcOperations.query(getQueryForAccount(account), params, userRowMapper);

        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Override
    @Nonnull
    public Optional<UserPresentation> findByAccessToken(ClientId clientId, List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(clientId);

        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId.id());

        // An empty list switches to the all-lists statement, and then no userListId parameter is
        // bound.
        boolean inUserLists = !userListIds.isEmpty();
        final String query = query(inUserLists ? "FindUserByAccessToken" : "FindUserByAccessTokenInAllUserLists");

        if (inUserLists) {
            params.put("userListId", userListIds.stream().map(UserListId::id).collect(Collectors.toList()));
        }

        List<UserPresentation> users = jdbcOperations.query(query, params, userRowMapper);

        return users.isEmpty() ? Optional.empty() : Optional.of(users.get(0));
    }

    @Nonnull
    @Override
    public List<UserPresentation> findUsersInUserList(UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userListId);

        return jdbcOperations.query(query("FindUserByListId"),
            Map.of("userListId", userListId.id()),
            userRowMapper);
    }

    @Override
    @Nonnull
    public List<UserPresentation> findAll() {
        return jdbcOperations.query(query("FindAllUsers"),
            userRowMapper
        );
    }

    @Override
    public void createUser(UserPresentation user) {
        G5Preconditions.checkArgumentNotNull(user);
        // Shares its parameter mapping with updateUser, so both statements must use the same
        // parameter names.
        jdbcOperations.update(query("CreateUser"), mapUserToParams(user));
    }

    @Override
    public void updateUser(UserPresentation user) {
        G5Preconditions.checkArgumentNotNull(user);
        jdbcOperations.update(query("UpdateUser"), mapUserToParams(user));
    }

    @Override
    public void deleteUser(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        // Removes the user only from the given list, because the list id is bound together with
        // the user id.
        jdbcOperations.update(query("DeleteUser"),
            Map.of("userId", userId.id(), "userListId", userListId.id()));
    }

    @Override
    public void deleteUsersInList(UserListId userListId) {
        jdbcOperations.update(query("DeleteUsersInList"),
            Map.of("userListId", userListId.id()));
    }

    private String getQueryForAccount(Account account) {
        // ACTIVE_DIRECTORY accounts always use the case-insensitive statement with a service id,
        // even when the service id is null.
        if (account.accountType().serviceType() == ServiceType.ACTIVE_DIRECTORY) {
            return query("FindUserByIgnoreCaseAccountWithServiceId");
        }

        final String accountServiceId = account.accountType().serviceId();
        // Other types choose a statement by whether a service id is set. For example, LOCAL with a
        // null id uses FindUserByAccount.
        return query(accountServiceId == null ? "FindUserByAccount" : "FindUserByAccountWithServiceId");
    }

    private MapSqlParameterSource mapUserToParams(UserPresentation userPresentation) {
        MapSqlParameterSource parameterSource = new MapSqlParameterSource();
        parameterSource.addValue("userId", userPresentation.id().id());
        parameterSource.addValue("userListId", userPresentation.userList().userListId().id());
        parameterSource.addValue("presentation", userPresentation.presentation());
        // Empty claims are stored as "", not as "[]".
        parameterSource.addValue("claims", ClaimsSerializer.INSTANCE.serialize(userPresentation.claims()));
        // Stores null when there is no key. This matches the null check in
        // UserPresentationRowMapper.
        parameterSource.addValue("binaryDataKey", userPresentation.binaryDataKey() == null ? null : userPresentation.binaryDataKey().serializeToString());
        return parameterSource;
    }
}
