package com.e1c.g5rt.usermanager.domain.userpasswords;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;

import java.util.List;
import java.util.Objects;

/**
 * The previous passwords of a user, kept so they are not used again.
 */
public final class UserPasswords {
    private final UserId userId;
    private final UserListId userListId;
    private final List<PasswordHashWithSalt> userPasswords;

    private UserPasswords(UserId userId, UserListId userListId, List<PasswordHashWithSalt> userPasswords) {
        this.userId = userId;
        this.userListId = userListId;
        this.userPasswords = userPasswords;
    }

    /**
     * Returns the passwords of the given user; the list is copied.
     */
    public static UserPasswords of(UserId userId, UserListId userListId, List<PasswordHashWithSalt> userPasswords) {
        G5Preconditions.checkArgumentNotNull(userId);
        G5Preconditions.checkArgumentNotNull(userListId);
        G5Preconditions.checkArgumentNotNull(userPasswords);
        return new UserPasswords(userId, userListId, List.copyOf(userPasswords));
    }

    /** Returns the id of the user. */
    public UserId getUserId() {
        return userId;
    }

    /** Returns the id of the user's list. */
    public UserListId getUserListId() {
        return userListId;
    }

    /** Returns the passwords, unmodifiable. */
    public List<PasswordHashWithSalt> getUserPasswords() {
        return userPasswords;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserPasswords other && userId.equals(other.userId)
            && userListId.equals(other.userListId) && userPasswords.equals(other.userPasswords);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userListId, userPasswords);
    }
}
