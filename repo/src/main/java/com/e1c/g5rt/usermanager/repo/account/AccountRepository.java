/*
 * Stores and reads user accounts for a user list, running named statements from the inherited
 * query helper on the inherited jdbcOperations. All reads go through one shared
 * AccountListExtractor, which joins the service-type columns with the account id of each row,
 * while writes bind plain id values. The existence check picks one of two statements by whether
 * the account's service type has a service id. Registration takes the id of an already registered
 * service type as a separate argument.
 */
package com.e1c.g5rt.usermanager.repo.account;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.accountservice.AccountServiceTypeRowMapper;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository("UserManager.AccountRepository")
class AccountRepository extends UserManagerBaseDbRepository implements IAccountRepository {
    /**
     * Holds no per-call state, so one instance serves every read.
     */
    private final ResultSetExtractor<List<Account>> accountListExtractor
        = new AccountListExtractor(new AccountServiceTypeRowMapper());

    @Override
    public boolean isAccountExists(final Account account, final UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(account);
        G5Preconditions.checkArgumentNotNull(userListId);

        final Map<String, Object> params = new HashMap<>();
        params.put("userListId", userListId.id());
        params.put("accountId", account.id());
        // Stored as the enum constant name, which AccountServiceTypeRowMapper turns back with
        // valueOf.
        params.put("serviceType", account.accountType().serviceType().name());
        // May be null; HashMap keeps the null entry, so the key is bound even when the
        // without-service-id statement is chosen.
        params.put("serviceId", account.accountType().serviceId());

        // A null service id selects IsAccountWithoutServiceIdExists and any other value selects
        // IsAccountExists, because plain SQL equality never matches a null.
        return jdbcOperations.isEntityExists(
            query(account.accountType().serviceId() == null ? "IsAccountWithoutServiceIdExists" : "IsAccountExists"),
            params
        );
    }

    @Nonnull
    @Override
    public List<Account> findAccounts(final UserId userId, final UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        final Map<String, Object> params = new HashMap<>();
        params.put("userId", userId.id());
        params.put("userListId", userListId.id());

        // Returns the list the extractor builds, which is empty when no rows match.
        return jdbcOperations.query(query("FindAccounts"), params, accountListExtractor);
    }

    @Nonnull
    @Override
    public List<Account> getAllAccounts() {
        return jdbcOperations.query(query("FindAllAccounts"), accountListExtractor);
    }

    /**
     * The service type is bound from the serviceId argument, not from account.accountType(); only
     * the account's id is taken from the account, and serviceId is bound as given without a check.
     */
    @Override
    public void registerAccount(final UserId userId, final UserListId userListId, final Account account,
                                final UUID serviceId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);
        G5Preconditions.checkArgumentNotNull(account);

        jdbcOperations.update(
            query("CreateAccount"), mapAccountToParams(userId, userListId, account, serviceId)
        );
    }

    @Override
    public void deleteAccounts(final UserId userId, final UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Map.of rejects null values, so both ids must be non-null; this removes every account of
        // the user in the list, not a single account.
        jdbcOperations.update(query("DeleteAccount"), Map.of("userId", userId.id(), "userListId", userListId.id()));
    }

    /**
     * Binds exactly userId, userListId, accountId and serviceId for CreateAccount;
     * MapSqlParameterSource also accepts a null serviceId.
     */
    private SqlParameterSource mapAccountToParams(final UserId userId, final UserListId userListId,
                                                  final Account account, final UUID serviceId) {
        final MapSqlParameterSource parameterSource = new MapSqlParameterSource();

        parameterSource.addValue("userId", userId.id());
        parameterSource.addValue("userListId", userListId.id());
        parameterSource.addValue("accountId", account.id());
        parameterSource.addValue("serviceId", serviceId);

        return parameterSource;
    }
}
