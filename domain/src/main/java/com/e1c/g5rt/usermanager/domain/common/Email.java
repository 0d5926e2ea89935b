package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Locale;

/**
 * An e-mail address, normalized by trimming and lower-casing.
 */
public final class Email extends NormalizedText {
    private Email(String normalized) {
        super(normalized);
    }

    /**
     * Returns the address of the given text; the text of a normalized address gives it back.
     */
    public static Email of(String email) {
        G5Preconditions.checkArgumentNotNull(email);
        return new Email(email.trim().toLowerCase(Locale.ROOT));
    }
}
