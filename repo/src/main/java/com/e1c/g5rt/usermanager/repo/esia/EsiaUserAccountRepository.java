/*
 * Finds users by ESIA identity values within a user list, reads a user's ESIA account, and creates
 * or deletes those rows, running named statements on the inherited jdbcOperations. Each finder
 * normalizes its value with toNormalizedString and picks a ...ServiceIdNull statement when
 * serviceId is null. It maps at most one user_id through UserIdEsiaExtractor, and no match comes
 * back as an empty Optional. createEsiaAccount binds every identity field, null where absent,
 * together with a service-type UUID, which deleteEsiaAccount also takes.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccountId;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Inn;
import com.e1c.g5rt.usermanager.domain.common.Snils;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.accountservice.AccountServiceTypeRowMapper;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository("UserManager.EsiaUserAccountRepository")
class EsiaUserAccountRepository extends UserManagerBaseDbRepository implements IEsiaUserAccountRepository {

    /**
     * Mappers and extractors hold no per-call state and are built once. Each extractor wraps a
     * mapper declared above it, and fields initialize in textual order, so moving a mapper below
     * its extractor would pass null.
     */
    private final RowMapper<UserId> userIdRowMapper = new UserIdEsiaRowMapper();
    private final ResultSetExtractor<UserId> userIdExtractor = new UserIdEsiaExtractor(userIdRowMapper);

    private final RowMapper<EsiaAccount> esiaAccountRowMapper
        = new EsiaAccountRowMapper(new AccountServiceTypeRowMapper());
    private final ResultSetExtractor<EsiaAccount> esiaAccountExtractor
        = new EsiaAccountExtractor(esiaAccountRowMapper);

    @Override
    public Optional<UserId> findByEsiaId(EsiaAccountId esiaId, UserListId userListId, String serviceId) {
        G5Preconditions.checkArgumentNotNull(esiaId);
        G5Preconditions.checkArgumentNotNull(userListId);

        // For example, a serviceId of "abc" runs FindByEsiaId with esiaId, userListId and
        // serviceId bound, while a null serviceId runs FindByEsiaIdServiceIdNull with serviceId
        // left out.
        String query = "FindByEsiaId";

        if (serviceId == null) {
            query = "FindByEsiaIdServiceIdNull";
        }

        // The extractor returns null when no row matches, and ofNullable turns that into an empty
        // Optional; when several rows match, only the first user is returned.
        return Optional.ofNullable(jdbcOperations.query(
            query(query),
            getParams("esiaId", esiaId.toNormalizedString(), userListId, serviceId),
            userIdExtractor));
    }

    @Override
    public Optional<UserId> findByEsiaEmail(Email email, UserListId userListId, String serviceId) {
        G5Preconditions.checkArgumentNotNull(email);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Same null-service-id choice as findByEsiaId, keyed by the normalized email.
        String query = "FindByEsiaEmail";

        if (serviceId == null) {
            query = "FindByEsiaEmailServiceIdNull";
        }

        return Optional.ofNullable(jdbcOperations.query(
            query(query),
            getParams("email", email.toNormalizedString(), userListId, serviceId),
            userIdExtractor));
    }

    @Override
    public Optional<UserId> findByEsiaTelephone(Telephone telephone, UserListId userListId, String serviceId) {
        G5Preconditions.checkArgumentNotNull(telephone);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Same choice again, keyed by the normalized telephone.
        String query = "FindByEsiaTelephone";

        if (serviceId == null) {
            query = "FindByEsiaTelephoneServiceIdNull";
        }

        return Optional.ofNullable(jdbcOperations.query(
            query(query),
            getParams("telephone", telephone.toNormalizedString(), userListId, serviceId),
            userIdExtractor));
    }

    @Override
    public Optional<UserId> findBySnils(Snils snils, UserListId userListId, String serviceId) {
        G5Preconditions.checkArgumentNotNull(snils);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Same choice, keyed by the normalized snils value.
        String query = "FindBySnils";

        if (serviceId == null) {
            query = "FindBySnilsServiceIdNull";
        }

        return Optional.ofNullable(jdbcOperations.query(
            query(query),
            getParams("snils", snils.toNormalizedString(), userListId, serviceId),
            userIdExtractor));
    }

    @Override
    public Optional<UserId> findByInn(Inn inn, UserListId userListId, String serviceId) {
        G5Preconditions.checkArgumentNotNull(inn);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Same choice, keyed by the normalized inn value.
        String query = "FindByInn";

        if (serviceId == null) {
            query = "FindByInnServiceIdNull";
        }

        return Optional.ofNullable(jdbcOperations.query(
            query(query),
            getParams("inn", inn.toNormalizedString(), userListId, serviceId),
            userIdExtractor));
    }

    /**
     * Takes no service id, unlike the finders, and returns the account from the first matching
     * row.
     */
    @Override
    public Optional<EsiaAccount> findByUserId(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        return Optional.ofNullable(jdbcOperations.query(
            query("FindByUserId"), Map.of("userId", userId.id(), "userListId", userListId.id()),
            esiaAccountExtractor));
    }

    @Override
    public void deleteEsiaAccount(UserListId userListId, UserId userId, UUID serviceId) {
        // Map.of below rejects null values, and userListId.id() is dereferenced, so serviceId and
        // userListId must be non-null as well.
        G5Preconditions.checkArgumentNotNull(userId);

        jdbcOperations.update(query("DeleteEsiaAccount"),
            Map.of("userId", userId.id(), "userListId", userListId.id(), "serviceId", serviceId));
    }

    @Override
    public void createEsiaAccount(UserListId userListId, UserId userId, EsiaAccount esiaAccount, UUID accountServiceId) {
        // userListId and userId are dereferenced while parameters are built, so they must be
        // non-null too; accountServiceId is bound as given.
        G5Preconditions.checkArgumentNotNull(esiaAccount);

        final MapSqlParameterSource params = getParams(userListId, userId, esiaAccount, accountServiceId);

        jdbcOperations.update(query("CreateEsiaAccount"), params);
    }

    /**
     * Binds the lookup value under its own name plus userListId, and adds serviceId only when
     * present, matching the statement the caller chose by the same null test.
     */
    private MapSqlParameterSource getParams(String paramName, String param, UserListId userListId, String serviceId) {
        MapSqlParameterSource params = new MapSqlParameterSource();

        params.addValue(paramName, param);
        params.addValue("userListId", userListId.id());

        if (serviceId != null) {
            params.addValue("serviceId", serviceId);
        }

        return params;
    }

    /**
     * Gives a value to every name CreateEsiaAccount may use; absent identity fields are bound as
     * explicit nulls, so each name still has an entry.
     */
    private MapSqlParameterSource getParams(UserListId userListId, UserId userId,
                                            EsiaAccount esiaAccount, UUID accountServiceId) {
        MapSqlParameterSource params = new MapSqlParameterSource();

        params.addValue("userId", userId.id());
        params.addValue("userListId", userListId.id());
        params.addValue("serviceId", accountServiceId);

        // Stores the normalized form, the same form the finders search with, so a stored value and
        // a later lookup of the same input match.
        if (esiaAccount.esiaId() != null) {
            params.addValue("esiaId", esiaAccount.esiaId().toNormalizedString());
        } else {
            params.addValue("esiaId", null);
        }
        if (esiaAccount.email() != null) {
            params.addValue("email", esiaAccount.email().toNormalizedString());
        } else {
            params.addValue("email", null);
        }
        if (esiaAccount.telephone() != null) {
            params.addValue("telephone", esiaAccount.telephone().toNormalizedString());
        } else {
            params.addValue("telephone", null);
        }
        if (esiaAccount.snils() != null) {
            params.addValue("snils", esiaAccount.snils().toNormalizedString());
        } else {
            params.addValue("snils", null);
        }
        if (esiaAccount.inn() != null) {
            params.addValue("inn", esiaAccount.inn().toNormalizedString());
        } else {
            params.addValue("inn", null);
        }

        return params;
    }
}
