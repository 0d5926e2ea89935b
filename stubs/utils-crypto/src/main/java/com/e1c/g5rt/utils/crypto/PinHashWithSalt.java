// Stand-in for the crypto utilities library: a pin hash with its salt.
package com.e1c.g5rt.utils.crypto;

/** A pin hash with the salt it was made with. */
public record PinHashWithSalt(Hash hash, Salt salt) {

    /** Pairs a hash with its salt. */
    public static PinHashWithSalt create(Hash hash, Salt salt) {
        return new PinHashWithSalt(hash, salt);
    }
}
