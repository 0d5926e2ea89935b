/*
 * Stores local accounts and their devices through named SQL statements run on jdbcOperations, with
 * parameters bound under names such as userId and userListId. Writes flatten a LocalAccount into
 * parameters with mapAccountToParams and a Device with createDeviceSqlParams. Reads go back
 * through the shared row mappers: one account through LocalAccountExtractor, all accounts through
 * LocalAccountListExtractor, and bare devices through DeviceRowMapper. Every public method that
 * takes ids rejects a null userId or userListId before touching the database. Device rows are
 * written apart from account rows, so storing an account does not store its devices.
 */
package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.PasswordAuthentication;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.threeten.bp.Instant;

/**
 * The bean name is set explicitly, so a lookup by name must use this string and not the default
 * name derived from the class.
 */
@Repository("UserManager.UserAccountRepository")
class LocalAccountRepository extends UserManagerBaseDbRepository implements ILocalAccountRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(LocalAccountRepository.class);

    /**
     * The two mappers are shared by both extractors and by findDevices, so the mapping of account
     * and device columns is defined once for every read path.
     */
    private final RowMapper<LocalAccount> accountRowMapper = new LocalAccountRowMapper();
    private final RowMapper<Device> deviceRowMapper = new DeviceRowMapper();
    // Экстрактор результата для СУБД, по сути подготавливает к чтению результат запроса
    private final ResultSetExtractor<LocalAccount> extractor =
            new LocalAccountExtractor(accountRowMapper, deviceRowMapper);
    private final ResultSetExtractor<List<LocalAccount>> listExtractor =
            new LocalAccountListExtractor(accountRowMapper, deviceRowMapper);

    @Override
    @Nonnull
    public Optional<LocalAccount> findAccountById(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        // LocalAccountExtractor returns null when the query yields no rows, and
        // Optional.ofNullable turns that into an empty Optional. For an account with two devices,
        // the query yields two rows and one account that carries both devices.
        return Optional.ofNullable(jdbcOperations
                .query(query("FindAccountById"), Map.of("userId", userId.id(), "userListId", userListId.id()), extractor));
    }

    @Override
    public void registerAccount(UserId userId, UserListId userListId, LocalAccount account) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);
        G5Preconditions.checkArgumentNotNull(account);

        LOGGER.debug("createAccount: {}", account.login());

        // CreateAccount and UpdateAccount receive the same parameter set, so a column added to
        // either statement must be bound in mapAccountToParams.
        jdbcOperations.update(query("CreateAccount"), mapAccountToParams(userId, userListId, account));
    }

    @Override
    public void updateAccount(UserId userId, UserListId userListId, LocalAccount account) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);
        G5Preconditions.checkArgumentNotNull(account);

        LOGGER.debug("updateAccount: {}", account.login());

        jdbcOperations.update(query("UpdateAccount"), mapAccountToParams(userId, userListId, account));
    }

    @Override
    public void registerDevice(UserId userId, UserListId userListId, Device device) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        // A public key the device lacks is bound as null, and DeviceRowMapper later skips that
        // column, so the key type stays unregistered.
        final MapSqlParameterSource params = createDeviceSqlParams(userId, userListId, device);
        jdbcOperations.update(query("CreateDevice"), params);
    }

    @Override
    @Nonnull
    public List<Device> findDevices(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        // Unlike findAccountById, this maps each row to its own Device with no grouping by
        // account, and it returns an empty list when no rows match.
        return jdbcOperations.query(query("FindDevices"),
                Map.of("userId", userId.id(), "userListId", userListId.id()), deviceRowMapper);
    }

    @Override
    public void deleteDevices(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        jdbcOperations.update(query("DeleteDevices"),
                Map.of("userId", userId.id(), "userListId", userListId.id()));
    }

    @Override
    public void deleteAccount(UserId userId, UserListId userListId) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);

        jdbcOperations.update(query("DeleteAccount"),
                Map.of("userId", userId.id(), "userListId", userListId.id()));
    }

    @Override
    @Nonnull
    public List<LocalAccount> getAllAccounts() {
        // Loads accounts from every user list. The list extractor groups the rows by user_id and
        // user_list_id.
        return jdbcOperations.query(query("GetAllAccounts"), listExtractor);
    }

    /**
     * Binds every account column by name and puts an explicit null for absent contacts and hashes,
     * so each named parameter still has a value.
     */
    private static SqlParameterSource mapAccountToParams(UserId userId, UserListId userListId, LocalAccount account) {
        final MapSqlParameterSource params = new MapSqlParameterSource();

        // UserId
        params.addValue("userId", userId.id());
        // UserListId
        params.addValue("userListId", userListId.id());
        // Основная часть
        params.addValue("login", account.login().toNormalizedString());
        params.addValue("isActive", account.isActive());
        params.addValue("isEmailConfirmed", account.isEmailConfirmed());
        params.addValue("isTelephoneConfirmed", account.isTelephoneConfirmed());
        // Аутентификация по паролю
        final PasswordAuthentication passwordAuthentication = account.passwordAuthentication();
        mapPasswordAuthenticationToParams(params, passwordAuthentication);
        // Контакты
        if (account.email() != null) {
            // Contacts are stored in normalized form, as is the login above.
            params.addValue("email", account.email().toNormalizedString());
        } else {
            params.addValue("email", null);
        }
        if (account.telephone() != null) {
            params.addValue("telephone", account.telephone().toNormalizedString());
        } else {
            params.addValue("telephone", null);
        }
        // Аутентификация по PIN-коду
        if (account.pinHash() != null) {
            // Only the hash is tested here, so a hash set without a salt makes requireNonNull
            // throw NullPointerException. The algorithm is stored by its enum name, which
            // LocalAccountRowMapper turns back with valueOf, so renaming a constant would make
            // existing rows fail to load.
            params.addValue("pinSalt", Objects.requireNonNull(account.pinSalt()).toString());
            params.addValue("pinHash", Objects.requireNonNull(account.pinHash()).toString());
            params.addValue("pinHashAlgorithm", Objects.requireNonNull(account.pinHash()).getAlgorithm().name());
        } else {
            params.addValue("pinSalt", null);
            params.addValue("pinHash", null);
            params.addValue("pinHashAlgorithm", null);
        }
        // Bound outside the branch, so the attempts counter is stored even when no PIN hash is
        // set.
        params.addValue("pinAttempts", account.pinAttemptRemains());

        return params;
    }

    private static void mapPasswordAuthenticationToParams(MapSqlParameterSource params,
                                                          PasswordAuthentication passwordAuthentication) {
        // Same rule as for the PIN: the salt must be present whenever the hash is, or
        // requireNonNull throws.
        if (passwordAuthentication.hash() != null) {
            params.addValue("passwordSalt",
                    Objects.requireNonNull(passwordAuthentication.salt()).toString());
            params.addValue("passwordHash",
                    Objects.requireNonNull(passwordAuthentication.hash()).toString());
            params.addValue("passwordHashAlgorithm",
                    Objects.requireNonNull(passwordAuthentication.hash()).getAlgorithm().name());
        } else {
            params.addValue("passwordSalt", null);
            params.addValue("passwordHash", null);
            params.addValue("passwordHashAlgorithm", null);
        }
        params.addValue("passwordAttempts", passwordAuthentication.attemptsRemain());
        final Instant lockInstant = passwordAuthentication.lockInstant();
        // The lock instant is stored as epoch milliseconds, so an instant one second after the
        // epoch becomes 1000; a null instant is bound as SQL NULL.
        params.addValue("passwordLockInstant", lockInstant != null ? lockInstant.toEpochMilli() : null);
        params.addValue("passwordChangeRequired", passwordAuthentication.changeRequired());
    }

    private MapSqlParameterSource createDeviceSqlParams(UserId userId,
                                                        UserListId userListId,
                                                        Device device) {
        final MapSqlParameterSource params = new MapSqlParameterSource();
        // The device id is stored in its string form, which DeviceRowMapper parses back with
        // DeviceId.parse.
        params.addValue("deviceId", device.id().asString());
        params.addValue("userId", userId.id());
        params.addValue("userListId", userListId.id());
        // Each key type has its own column, so a stored device holds at most one biometrics key
        // and one PIN key.
        params.addValue("biometricsPublicKey",
                encodeKey(device.getPublicKeyFor(PublicKeyType.BIOMETRICS)));
        params.addValue("pinPublicKey", encodeKey(device.getPublicKeyFor(PublicKeyType.PIN)));
        return params;
    }

    /**
     * Перевод массива байтов в строку
     *
     * @param key - байтовое представление публичного ключа
     * @return - строковое представление публичного ключа
     */
    @Nullable
    private static String encodeKey(@Nullable ByteString key) {
        // The Base64 text here matches the decoding in DeviceRowMapper; a null key stays null, so
        // the column can be empty.
        return key == null ? null : key.toBase64String();
    }
}
