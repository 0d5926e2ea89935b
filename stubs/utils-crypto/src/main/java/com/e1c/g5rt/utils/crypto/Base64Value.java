// Stand-in for the crypto utilities library: bytes kept with their Base64 text form.
package com.e1c.g5rt.utils.crypto;

import java.util.Arrays;
import java.util.Base64;

/** Bytes read from Base64 text; equal to a value of the same class with the same bytes. */
abstract class Base64Value {

    private final byte[] bytes;

    /** @throws IllegalArgumentException if the text is not Base64 */
    Base64Value(String text) {
        this.bytes = Base64.getDecoder().decode(text);
    }

    final String text() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(bytes, ((Base64Value) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
