package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Locale;

/**
 * The login of a local account, normalized by trimming and lower-casing.
 */
public final class Login {
    private final String normalized;

    private Login(String normalized) {
        this.normalized = normalized;
    }

    /**
     * Returns the login of the given text; the text of a normalized login gives it back.
     *
     * @throws IllegalArgumentException when the text is blank
     */
    public static Login parse(String login) {
        G5Preconditions.checkArgumentNotNull(login);
        if (login.isBlank()) {
            throw new IllegalArgumentException("Blank login");
        }
        return new Login(login.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Returns the normalized text, the form that is stored and compared.
     */
    public String toNormalizedString() {
        return normalized;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Login other && normalized.equals(other.normalized);
    }

    @Override
    public int hashCode() {
        return normalized.hashCode();
    }

    @Override
    public String toString() {
        return normalized;
    }
}
