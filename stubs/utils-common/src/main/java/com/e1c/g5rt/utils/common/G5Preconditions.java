// Stand-in for the common utilities library: the non-null argument check.
package com.e1c.g5rt.utils.common;

/** Argument checks. */
public final class G5Preconditions {

    private G5Preconditions() {
    }

    /**
     * Returns the reference if it is not null.
     *
     * @throws IllegalArgumentException if it is null
     */
    public static <T> T checkArgumentNotNull(T reference) {
        if (reference == null) {
            throw new IllegalArgumentException("Argument must not be null");
        }
        return reference;
    }
}
