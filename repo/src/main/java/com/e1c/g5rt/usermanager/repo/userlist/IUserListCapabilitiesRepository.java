/*
 * Contract for reading, storing and removing the capability settings attached to a user list,
 * looked up by the list's identifier.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

public interface IUserListCapabilitiesRepository {

    UserListCapabilities get(UserListId userListId);

    void register(UserListId userListId, UserListCapabilities userListCapabilities);

    void delete(UserListId userListId);

}
