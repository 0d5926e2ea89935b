// Stand-in for the crypto utilities library: the hash of a password.
package com.e1c.g5rt.utils.crypto;

/** The hash of a password. */
public final class PasswordHash extends Hash {

    private PasswordHash(String text, HashingAlgorithm algorithm) {
        super(text, algorithm);
    }

    /**
     * Reads the Base64 text of a hash.
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static PasswordHash fromString(String text, HashingAlgorithm algorithm) {
        return new PasswordHash(text, algorithm);
    }
}
