package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

/**
 * The id of a user list.
 *
 * @param id the UUID of the list
 */
public record UserListId(UUID id) {
    /**
     * Checks the id.
     */
    public UserListId {
        G5Preconditions.checkArgumentNotNull(id);
    }

    /**
     * Returns the list id of the given UUID.
     */
    public static UserListId of(UUID id) {
        return new UserListId(id);
    }
}
