package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Objects;

/**
 * What a user list allows: self-registration, a password policy, personal data in messages.
 */
public final class UserListCapabilities {
    private final UserSelfRegistration selfRegistration;
    private final boolean passwordPolicyEnabled;
    private final boolean includePersonalDataInMessages;

    private UserListCapabilities(Builder builder) {
        this.selfRegistration = builder.selfRegistration;
        this.passwordPolicyEnabled = builder.passwordPolicyEnabled;
        this.includePersonalDataInMessages = builder.includePersonalDataInMessages;
    }

    /**
     * Returns a builder of capabilities that allow nothing until set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Returns the self-registration of the list. */
    public UserSelfRegistration selfRegistration() {
        return selfRegistration;
    }

    /** Returns whether the list's password policy applies. */
    public boolean isPasswordPolicyEnabled() {
        return passwordPolicyEnabled;
    }

    /** Returns whether messages to users may carry their personal data. */
    public boolean includePersonalDataInMessages() {
        return includePersonalDataInMessages;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserListCapabilities other && selfRegistration.equals(other.selfRegistration)
            && passwordPolicyEnabled == other.passwordPolicyEnabled
            && includePersonalDataInMessages == other.includePersonalDataInMessages;
    }

    @Override
    public int hashCode() {
        return Objects.hash(selfRegistration, passwordPolicyEnabled, includePersonalDataInMessages);
    }

    /**
     * Builds {@link UserListCapabilities}.
     */
    public static final class Builder {
        private UserSelfRegistration selfRegistration = UserSelfRegistration.off();
        private boolean passwordPolicyEnabled;
        private boolean includePersonalDataInMessages;

        private Builder() {
        }

        /** Sets the self-registration of the list. */
        public Builder withSelfRegistration(UserSelfRegistration selfRegistration) {
            G5Preconditions.checkArgumentNotNull(selfRegistration);
            this.selfRegistration = selfRegistration;
            return this;
        }

        /** Sets whether the list's password policy applies. */
        public Builder withPasswordPolicyEnabled(boolean passwordPolicyEnabled) {
            this.passwordPolicyEnabled = passwordPolicyEnabled;
            return this;
        }

        /** Sets whether messages to users may carry their personal data. */
        public Builder withPersonalDataInMessages(boolean includePersonalDataInMessages) {
            this.includePersonalDataInMessages = includePersonalDataInMessages;
            return this;
        }

        /** Returns the capabilities set so far. */
        public UserListCapabilities build() {
            return new UserListCapabilities(this);
        }
    }
}
