package com.e1c.g5rt.usermanager.domain.secondfactor;

/**
 * The ways a second factor code is delivered.
 */
public enum SecondFactorType {
    /** By SMS. */
    SMS,
    /** By e-mail. */
    EMAIL
}
