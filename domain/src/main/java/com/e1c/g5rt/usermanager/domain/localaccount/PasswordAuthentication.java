package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * The password of a local account: its hash and salt, the attempts left, the lock and whether it
 * must be changed.
 */
public final class PasswordAuthentication {
    @Nullable
    private Hash hash;
    @Nullable
    private Salt salt;
    private int attemptsRemain;
    @Nullable
    private Instant lockInstant;
    private boolean changeRequired;

    PasswordAuthentication(int attemptsRemain) {
        this.attemptsRemain = attemptsRemain;
    }

    /** Returns the hash of the password, or null when there is no password. */
    @Nullable
    public Hash hash() {
        return hash;
    }

    /** Returns the salt of the password, or null when there is no password. */
    @Nullable
    public Salt salt() {
        return salt;
    }

    /** Sets the password by its hash and salt. */
    public void setPasswordHashWithSalt(PasswordHashWithSalt passwordHashWithSalt) {
        G5Preconditions.checkArgumentNotNull(passwordHashWithSalt);
        this.hash = passwordHashWithSalt.hash();
        this.salt = passwordHashWithSalt.salt();
    }

    /** Returns how many wrong passwords may still be given. */
    public int attemptsRemain() {
        return attemptsRemain;
    }

    /** Sets how many wrong passwords may still be given. */
    public void setPasswordAttempts(int attemptsRemain) {
        this.attemptsRemain = attemptsRemain;
    }

    /** Returns when the password was locked, or null when it is not. */
    @Nullable
    public Instant lockInstant() {
        return lockInstant;
    }

    /** Sets when the password was locked; null unlocks it. */
    public void setLockInstant(@Nullable Instant lockInstant) {
        this.lockInstant = lockInstant;
    }

    /** Returns whether the password must be changed at the next sign-in. */
    public boolean changeRequired() {
        return changeRequired;
    }

    /** Sets whether the password must be changed at the next sign-in. */
    public void setChangeRequired(boolean changeRequired) {
        this.changeRequired = changeRequired;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PasswordAuthentication other && Objects.equals(hash, other.hash)
            && Objects.equals(salt, other.salt) && attemptsRemain == other.attemptsRemain
            && Objects.equals(lockInstant, other.lockInstant) && changeRequired == other.changeRequired;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hash, salt, attemptsRemain, lockInstant, changeRequired);
    }
}
