package com.e1c.g5rt.usermanager.domain.userlist;

/**
 * Whether users may register themselves in a list, and what they must give when they do.
 */
public final class UserSelfRegistration {
    private static final UserSelfRegistration OFF = new UserSelfRegistration(false, false, false);

    private final boolean enabled;
    private final boolean emailRequired;
    private final boolean telephoneRequired;

    private UserSelfRegistration(boolean enabled, boolean emailRequired, boolean telephoneRequired) {
        this.enabled = enabled;
        this.emailRequired = emailRequired;
        this.telephoneRequired = telephoneRequired;
    }

    /**
     * Returns self-registration that is allowed.
     *
     * @param emailRequired whether a user must give an e-mail address
     * @param telephoneRequired whether a user must give a telephone number
     */
    public static UserSelfRegistration on(boolean emailRequired, boolean telephoneRequired) {
        return new UserSelfRegistration(true, emailRequired, telephoneRequired);
    }

    /**
     * Returns self-registration that is not allowed.
     */
    public static UserSelfRegistration off() {
        return OFF;
    }

    /** Returns whether users may register themselves. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Returns whether a registering user must give an e-mail address. */
    public boolean isEmailRequired() {
        return emailRequired;
    }

    /** Returns whether a registering user must give a telephone number. */
    public boolean isTelephoneRequired() {
        return telephoneRequired;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserSelfRegistration other && enabled == other.enabled
            && emailRequired == other.emailRequired && telephoneRequired == other.telephoneRequired;
    }

    @Override
    public int hashCode() {
        return (enabled ? 4 : 0) + (emailRequired ? 2 : 0) + (telephoneRequired ? 1 : 0);
    }
}
