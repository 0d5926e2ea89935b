package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * An individual insurance account number (SNILS), normalized to its digits.
 */
public final class Snils extends NormalizedText {
    private Snils(String normalized) {
        super(normalized);
    }

    /**
     * Returns the SNILS of the given text; the text of a normalized SNILS gives it back.
     */
    public static Snils of(String snils) {
        G5Preconditions.checkArgumentNotNull(snils);
        return new Snils(snils.replaceAll("\\D", ""));
    }
}
