package com.e1c.g5rt.usermanager.domain.common;

/**
 * Text held in normalized form. Two values of one type are equal when their normalized texts are.
 */
public abstract class NormalizedText {
    private final String normalized;

    protected NormalizedText(String normalized) {
        this.normalized = normalized;
    }

    /**
     * Returns the normalized text, the form that is stored and compared.
     */
    public String toNormalizedString() {
        return normalized;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NormalizedText) o).normalized.equals(normalized);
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
