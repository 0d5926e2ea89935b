package com.e1c.g5rt.usermanager.domain.device;

/**
 * What a public key of a device signs in with.
 */
public enum PublicKeyType {
    /** A key unlocked by biometrics. */
    BIOMETRICS,
    /** A key unlocked by a PIN. */
    PIN
}
