package com.e1c.g5rt.usermanager.domain.accountservice;

/**
 * The kinds of account services a user can sign in with.
 */
public enum ServiceType {
    /** The user manager's own accounts. */
    LOCAL,
    /** A CAS server. */
    CAS,
    /** The ESIA service. */
    ESIA,
    /** An Active Directory domain. */
    ACTIVE_DIRECTORY
}
