// Stand-in for the crypto utilities library: the hashing algorithms, stored by name.
package com.e1c.g5rt.utils.crypto;

/** Algorithms a hash can be made with. */
public enum HashingAlgorithm {
    SHA_256,
    PBKDF2_SHA_256
}
