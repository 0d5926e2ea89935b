package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

/**
 * The id of a user.
 *
 * @param id the UUID of the user
 */
public record UserId(UUID id) {
    /**
     * Checks the id.
     */
    public UserId {
        G5Preconditions.checkArgumentNotNull(id);
    }

    /**
     * Returns the user id of the given UUID.
     */
    public static UserId of(UUID id) {
        return new UserId(id);
    }
}
