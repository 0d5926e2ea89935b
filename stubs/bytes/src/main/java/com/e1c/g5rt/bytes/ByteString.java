// Stand-in for the byte string library: an immutable byte string with a Base64 text form.
package com.e1c.g5rt.bytes;

import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes; equal when the bytes are equal. */
public final class ByteString {

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Decodes Base64 text.
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static ByteString copyFromBase64String(String base64) {
        return new ByteString(Base64.getDecoder().decode(base64));
    }

    /** The bytes as Base64 text. */
    public String toBase64String() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
