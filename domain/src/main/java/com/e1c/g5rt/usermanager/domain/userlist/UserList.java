package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * A list of users.
 *
 * @param userListId the id of the list
 * @param name the name of the list
 */
public record UserList(UserListId userListId, String name) {
    /**
     * Checks the values.
     */
    public UserList {
        G5Preconditions.checkArgumentNotNull(userListId);
        G5Preconditions.checkArgumentNotNull(name);
    }

    /**
     * Returns the list of the given id and name.
     */
    public static UserList create(UserListId userListId, String name) {
        return new UserList(userListId, name);
    }
}
