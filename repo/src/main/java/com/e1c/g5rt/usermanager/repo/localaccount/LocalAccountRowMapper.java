/*
 * Turns one row of account columns into a LocalAccount. It reads every column first, creates the
 * account from the login, and then applies the password state, the contacts with their
 * confirmation flags, the active flag and the PIN state. Both extractors call it only on the first
 * row they see for an account, and it ignores any device columns on that row.
 */
package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.PinHash;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.threeten.bp.Instant;

public final class LocalAccountRowMapper implements RowMapper<LocalAccount> {
    @Override
    public LocalAccount mapRow(@Nonnull ResultSet rs, int rowNum) throws SQLException {
        // Основная часть
        final String login = rs.getString("login");
        // Аутентификация по паролю
        final String salt = rs.getString("password_salt");
        final String passwordHash = rs.getString("password_hash");
        final String passwordHashAlg = rs.getString("password_hash_algorithm");
        // getInt returns 0 for SQL NULL, so a missing attempts count reads as zero; pin_attempts
        // works the same way.
        final int passwordAttempts = rs.getInt("password_attempts");
        // Read as a Long object instead of through getLong, so SQL NULL stays null instead of
        // becoming 0, which would mean a lock at the epoch.
        final Long passwordLockInstant = rs.getObject("password_lock_instant", Long.class);
        // Контакты
        final String email = rs.getString("email");
        final String telephone = rs.getString("telephone");
        // Активность и аутентификация по PIN-коду
        final boolean isActive = rs.getBoolean("is_active");
        final String pinHash = rs.getString("pin_hash");
        final String pinSalt = rs.getString("pin_salt");
        final String pinHashAlg = rs.getString("pin_hash_algorithm");
        final int pinAttempts = rs.getInt("pin_attempts");
        // Контакты
        final boolean isEmailConfirmed = rs.getBoolean("is_email_confirmed");
        final boolean isTelephoneConfirmed = rs.getBoolean("is_telephone_confirmed");

        final boolean passwordChangeRequired = rs.getBoolean("password_change_required");

        // Инициализируем доменный объект
        final LocalAccount account = LocalAccount.createAccount(Login.parse(login));

        // Аутентификация по паролю
        if (passwordHash != null && salt != null && passwordHashAlg != null) {
            final PasswordHashWithSalt passwordHashWithSalt = PasswordHashWithSalt.create(
                    PasswordHash.fromString(passwordHash, HashingAlgorithm.valueOf(passwordHashAlg)),
                    Salt.fromString(salt));
            account.passwordAuthentication().setPasswordHashWithSalt(passwordHashWithSalt);
        }
        account.passwordAuthentication().setPasswordAttempts(passwordAttempts);
        account.passwordAuthentication().setLockInstant(passwordLockInstant != null ?
                Instant.ofEpochMilli(passwordLockInstant) : null);
        account.passwordAuthentication().setChangeRequired(passwordChangeRequired);

        // Контакты
        if (email != null) {
            account.setEmail(Email.of(email));
            // A confirmation flag counts only when its contact column is non-null, so
            // is_email_confirmed set to true with a null email has no effect.
            if (isEmailConfirmed) {
                account.confirmEmail();
            }
        }
        if (telephone != null) {
            account.setTelephone(Telephone.of(telephone));
            if (isTelephoneConfirmed) {
                account.confirmTelephone();
            }
        }
        // Активен?
        if (isActive) {
            account.activate();
        }
        // Аутентификация по PIN-коду
        if (pinHash != null && pinSalt != null && pinHashAlg != null) {
            final PinHashWithSalt pinHashWithSalt = PinHashWithSalt.create(
                    PinHash.fromString(pinHash, HashingAlgorithm.valueOf(pinHashAlg)),
                    Salt.fromString(pinSalt));
            account.setPinHashWithSalt(pinHashWithSalt);
        }
        account.setPinAttempts(pinAttempts);

        return account;
    }
}
