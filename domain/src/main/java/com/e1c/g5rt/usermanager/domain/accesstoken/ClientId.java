package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * The client id of an access token.
 *
 * @param id the text of the id
 */
public record ClientId(String id) {
    /**
     * Checks the id.
     */
    public ClientId {
        G5Preconditions.checkArgumentNotNull(id);
    }

    /**
     * Returns the client id of the given text.
     */
    public static ClientId create(String id) {
        return new ClientId(id);
    }
}
