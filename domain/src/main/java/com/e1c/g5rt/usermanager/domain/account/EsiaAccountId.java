package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.g5rt.usermanager.domain.common.NormalizedText;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * The id of a user at ESIA, normalized by trimming.
 */
public final class EsiaAccountId extends NormalizedText {
    private EsiaAccountId(String normalized) {
        super(normalized);
    }

    /**
     * Returns the id of the given text; the text of a normalized id gives it back.
     */
    public static EsiaAccountId of(String esiaId) {
        G5Preconditions.checkArgumentNotNull(esiaId);
        return new EsiaAccountId(esiaId.trim());
    }
}
