// Stand-in for the crypto utilities library: the hash of a pin.
package com.e1c.g5rt.utils.crypto;

/** The hash of a pin. */
public final class PinHash extends Hash {

    private PinHash(String text, HashingAlgorithm algorithm) {
        super(text, algorithm);
    }

    /**
     * Reads the Base64 text of a hash.
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static PinHash fromString(String text, HashingAlgorithm algorithm) {
        return new PinHash(text, algorithm);
    }
}
