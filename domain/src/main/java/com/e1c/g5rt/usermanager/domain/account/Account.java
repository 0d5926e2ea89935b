package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * An account of a user at an external account service.
 *
 * @param accountType the account service
 * @param id the id of the account at that service
 */
public record Account(AccountServiceType accountType, String id) {
    /**
     * Checks the values.
     */
    public Account {
        G5Preconditions.checkArgumentNotNull(accountType);
        G5Preconditions.checkArgumentNotNull(id);
    }

    /**
     * Returns the account of the given service and id.
     */
    public static Account create(AccountServiceType accountType, String id) {
        return new Account(accountType, id);
    }
}
