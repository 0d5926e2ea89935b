package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * How a user list uses an account service: whether it is on, whether signing in creates a user,
 * and the service's additional settings.
 */
public final class AccountServiceCapabilities {
    private final AccountServiceType accountServiceType;
    private final boolean createUserOnAuth;
    private final boolean enabled;
    private final Map<String, String> additional = new LinkedHashMap<>();

    private AccountServiceCapabilities(AccountServiceType accountServiceType, boolean createUserOnAuth,
                                       boolean enabled) {
        this.accountServiceType = accountServiceType;
        this.createUserOnAuth = createUserOnAuth;
        this.enabled = enabled;
    }

    /**
     * Returns the capabilities of the given service, without additional settings.
     */
    public static AccountServiceCapabilities of(AccountServiceType accountServiceType, boolean createUserOnAuth,
                                                boolean enabled) {
        G5Preconditions.checkArgumentNotNull(accountServiceType);
        return new AccountServiceCapabilities(accountServiceType, createUserOnAuth, enabled);
    }

    /**
     * Sets an additional setting, replacing any of the same name.
     */
    public void addCapability(String name, String value) {
        G5Preconditions.checkArgumentNotNull(name);
        G5Preconditions.checkArgumentNotNull(value);
        additional.put(name, value);
    }

    /** Returns the account service. */
    public AccountServiceType accountServiceType() {
        return accountServiceType;
    }

    /** Returns whether signing in with the service creates a missing user. */
    public boolean createUserOnAuth() {
        return createUserOnAuth;
    }

    /** Returns the additional settings, unmodifiable. */
    public Map<String, String> additional() {
        return Collections.unmodifiableMap(additional);
    }

    /** Returns whether the list uses the service. */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountServiceCapabilities other && accountServiceType.equals(other.accountServiceType)
            && createUserOnAuth == other.createUserOnAuth && enabled == other.enabled
            && additional.equals(other.additional);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountServiceType, createUserOnAuth, enabled, additional);
    }
}
