// Stand-in for the crypto utilities library: a password hash with its salt.
package com.e1c.g5rt.utils.crypto;

/** A password hash with the salt it was made with. */
public record PasswordHashWithSalt(Hash hash, Salt salt) {

    /** Pairs a hash with its salt. */
    public static PasswordHashWithSalt create(Hash hash, Salt salt) {
        return new PasswordHashWithSalt(hash, salt);
    }
}
