package com.e1c.g5rt.usermanager.domain.accountservice;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * An account service: its kind and, where there can be several of a kind, its id.
 *
 * @param serviceType the kind of the service
 * @param serviceId the id of the service, null when the kind needs none
 */
public record AccountServiceType(ServiceType serviceType, @Nullable String serviceId) {
    /** The user manager's own accounts. */
    public static final AccountServiceType LOCAL = new AccountServiceType(ServiceType.LOCAL, null);

    /**
     * Checks the kind.
     */
    public AccountServiceType {
        G5Preconditions.checkArgumentNotNull(serviceType);
    }

    /**
     * Returns the account service of the given kind and id.
     */
    public static AccountServiceType of(ServiceType serviceType, @Nullable String serviceId) {
        return new AccountServiceType(serviceType, serviceId);
    }
}
