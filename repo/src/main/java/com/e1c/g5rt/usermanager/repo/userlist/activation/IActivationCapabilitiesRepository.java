/*
 * Reads, adds and removes a user list's activation settings by list id; the implementation stores
 * the order of the list given to create as each entry's priority.
 */
package com.e1c.g5rt.usermanager.repo.userlist.activation;

import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;

/**
 * IUserList's activation capabilities repository.
 */
public interface IActivationCapabilitiesRepository {
    List<Activation> get(UserListId userListId);

    void create(UserListId userListId, List<Activation> activations);

    void delete(UserListId userListId);
}
