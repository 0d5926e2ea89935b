package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.usermanager.domain.common.NormalizedText;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Locale;

/**
 * The login of a local account, normalized by trimming and lower-casing.
 */
public final class Login extends NormalizedText {
    private Login(String normalized) {
        super(normalized);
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
}
