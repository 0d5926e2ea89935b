package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * The id of a user at ESIA, normalized by trimming.
 */
public final class EsiaAccountId {
    private final String normalized;

    private EsiaAccountId(String normalized) {
        this.normalized = normalized;
    }

    /**
     * Returns the id of the given text; the text of a normalized id gives it back.
     */
    public static EsiaAccountId of(String esiaId) {
        G5Preconditions.checkArgumentNotNull(esiaId);
        return new EsiaAccountId(esiaId.trim());
    }

    /**
     * Returns the normalized text, the form that is stored and compared.
     */
    public String toNormalizedString() {
        return normalized;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EsiaAccountId other && normalized.equals(other.normalized);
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
