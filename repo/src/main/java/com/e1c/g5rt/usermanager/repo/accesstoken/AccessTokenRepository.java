/*
 * Loads, stores and deletes access tokens kept in a database, always scoped by a user id together
 * with a user list id. Each method fetches a named SQL statement through query(...) and runs it
 * with named parameters on jdbcOperations, both inherited from UserManagerBaseDbRepository. Reads
 * rebuild tokens with one shared, stateless row mapper. Writes bind the same token fields that the
 * mapper reads back. The class is package-private, so other modules reach it only through
 * IAccessTokenRepository.
 */
package com.e1c.g5rt.usermanager.repo.accesstoken;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository("UserManager.AccessTokenRepository")
class AccessTokenRepository extends UserManagerBaseDbRepository implements IAccessTokenRepository {

    /**
     * The mapper holds no state, so one instance is shared by every query and thread.
     */
    private final RowMapper<AccessToken> rowMapper = new AccessTokenRowMapper();

    @Override
    public @Nonnull Set<AccessToken> findUserAccessTokens(UserId userId, UserListId userListId) {
        // Set.copyOf returns an unmodifiable set and merges rows that AccessToken equality treats
        // as equal instead of failing; zero matching rows gives an empty set, not null. Map.of
        // throws NullPointerException if either id() returns null.
        return Set.copyOf(jdbcOperations.query(
                query("FindUserAccessTokens"),
                Map.of("userId", userId.id(), "userListId", userListId.id()),
                rowMapper));
    }

    @Override
    public void registerAccessToken(AccessToken accessToken, UserId userId, UserListId userListId) {
        // MapSqlParameterSource is used here because it accepts null values, which Map.of rejects,
        // so a token without a description can still be bound.
        MapSqlParameterSource parameterSource = new MapSqlParameterSource();
        parameterSource.addValue("userId", userId.id());
        parameterSource.addValue("userListId", userListId.id());
        parameterSource.addValue("clientId", accessToken.clientId().id());
        parameterSource.addValue("clientSecretHash", accessToken.clientSecretHash());
        parameterSource.addValue("clientSecretHashAlg", accessToken.clientSecretHashAlg());
        parameterSource.addValue("clientSecretSalt", accessToken.clientSecretSalt());
        parameterSource.addValue("description", accessToken.description());
        jdbcOperations.update(query("CreateAccessToken"), parameterSource);
    }

    @Override
    public void deleteAccessTokens(UserId userId, UserListId userListId) {
        // Removes every token of the user in that list; the affected row count is discarded, so
        // matching nothing is not an error.
        jdbcOperations.update(query("DeleteAccessTokens"),
                Map.of("userId", userId.id(), "userListId", userListId.id()));
    }

    private static final class AccessTokenRowMapper implements RowMapper<AccessToken> {

        @Override
        public AccessToken mapRow(ResultSet rs, int rowNum) throws SQLException {
            String clientId = rs.getString("client_id");
            String clientSecretHash = rs.getString("client_secret_hash");
            String clientSecretHashAlg = rs.getString("client_secret_hash_alg");
            String clientSecretSalt = rs.getString("client_secret_salt");
            // rs.getString returns null for SQL NULL; description is the only column this mapper
            // lets be absent.
            @Nullable String description = rs.getString("description");

            // The hash text is only meaningful together with its algorithm, so both are combined
            // here. The stored algorithm name must be one that HashingAlgorithm.valueOf accepts,
            // otherwise mapping the row fails.
            PasswordHash passwordHash = PasswordHash.fromString(clientSecretHash,
                    HashingAlgorithm.valueOf(clientSecretHashAlg));
            Salt secretSalt = Salt.fromString(clientSecretSalt);

            return AccessToken.of(ClientId.create(clientId), passwordHash, secretSalt, description);
        }
    }
}
