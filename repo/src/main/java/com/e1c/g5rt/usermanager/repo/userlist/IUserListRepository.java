/*
 * Contract for finding user lists by one identifier, several identifiers or a name, listing them
 * all, and creating, updating or deleting them. The lookup methods are marked to return non-null
 * Optionals and lists.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;
import java.util.Optional;

public interface IUserListRepository {

    @Nonnull
    Optional<UserList> findUserListById(UserListId listId);

    @Nonnull
    List<UserList> findByIds(List<UserListId> userListIds);

    @Nonnull
    List<UserList> findUserListsByName(String name);

    @Nonnull
    List<UserList> findAll();

    void createUserList(UserList userList);

    void updateUserList(UserList userList);

    void deleteUserList(UserListId listId);
}
