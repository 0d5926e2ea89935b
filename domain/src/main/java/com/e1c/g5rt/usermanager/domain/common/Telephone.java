package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * A telephone number, normalized to its digits after an optional leading '+'.
 */
public final class Telephone extends NormalizedText {
    private Telephone(String normalized) {
        super(normalized);
    }

    /**
     * Returns the number of the given text; the text of a normalized number gives it back.
     */
    public static Telephone of(String telephone) {
        G5Preconditions.checkArgumentNotNull(telephone);
        String trimmed = telephone.trim();
        return new Telephone((trimmed.startsWith("+") ? "+" : "") + trimmed.replaceAll("\\D", ""));
    }
}
