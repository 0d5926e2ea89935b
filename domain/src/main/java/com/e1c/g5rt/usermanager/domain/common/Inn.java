package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * A taxpayer number (INN), normalized to its digits.
 */
public final class Inn extends NormalizedText {
    private Inn(String normalized) {
        super(normalized);
    }

    /**
     * Returns the INN of the given text; the text of a normalized INN gives it back.
     */
    public static Inn of(String inn) {
        G5Preconditions.checkArgumentNotNull(inn);
        return new Inn(inn.replaceAll("\\D", ""));
    }
}
