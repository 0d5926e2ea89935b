// Stand-in for the crypto utilities library: an AES-SIV key kept as text.
package com.e1c.g5rt.utils.crypto;

/** An AES-SIV key. */
public final class G5AesSivKey extends Base64Value {

    private G5AesSivKey(String text) {
        super(text);
    }

    /**
     * Reads a key from its Base64 text.
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static G5AesSivKey deserializeFromString(String text) {
        return new G5AesSivKey(text);
    }

    /** The key as Base64 text. */
    public String serializeToString() {
        return text();
    }
}
