package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;

/**
 * A user of a user list: its name, its claims and the key of its binary data.
 *
 * @param id the id of the user
 * @param userList the list the user belongs to
 * @param presentation the name of the user
 * @param claims the claims of the user
 * @param binaryDataKey the key of the user's binary data, null when the user has none
 */
public record UserPresentation(UserId id, UserList userList, String presentation, Claims claims,
                               @Nullable G5AesSivKey binaryDataKey) {
    /**
     * Checks the values that must be present.
     */
    public UserPresentation {
        G5Preconditions.checkArgumentNotNull(id);
        G5Preconditions.checkArgumentNotNull(userList);
        G5Preconditions.checkArgumentNotNull(presentation);
        G5Preconditions.checkArgumentNotNull(claims);
    }

    /**
     * Returns a user of the given values.
     */
    public static UserPresentation create(UserId id, UserList userList, String presentation, Claims claims,
                                          @Nullable G5AesSivKey binaryDataKey) {
        return new UserPresentation(id, userList, presentation, claims, binaryDataKey);
    }
}
