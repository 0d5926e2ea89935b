// Stand-in for the crypto utilities library: a salt.
package com.e1c.g5rt.utils.crypto;

/** A salt; {@link #toString()} gives its Base64 text. */
public final class Salt extends Base64Value {

    private Salt(String text) {
        super(text);
    }

    /**
     * Reads the Base64 text of a salt.
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static Salt fromString(String text) {
        return new Salt(text);
    }

    @Override
    public String toString() {
        return text();
    }
}
