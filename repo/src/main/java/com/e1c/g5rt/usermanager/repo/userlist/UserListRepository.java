/*
 * Stores and finds user lists, each an identifier and a name, through named SQL queries resolved
 * by the inherited query helper. Every result row is mapped by one shared UserListRowMapper. Each
 * method except findAll rejects a null argument through G5Preconditions before touching the
 * database. Single lookups return an Optional, and multi-row lookups return the mapped rows in the
 * order the query produces them.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository("UserManager.UserListRepository")
class UserListRepository extends UserManagerBaseDbRepository implements IUserListRepository {

    private final RowMapper<UserList> userListRowMapper = new UserListRowMapper();

    @Override
    @Nonnull
    public Optional<UserList> findUserListById(UserListId listId) {
        // Checked here because listId.id() below would otherwise fail with a less descriptive
        // NullPointerException.
        G5Preconditions.checkArgumentNotNull(listId);
        return jdbcOperations.findEntity(query("FindUserListById"),
                Map.of("listId", listId.id()),
                userListRowMapper);
    }

    @Override
    public List<UserList> findByIds(List<UserListId> userListIds) {
        G5Preconditions.checkArgumentNotNull(userListIds);
        // The query takes raw UUIDs, so each wrapper identifier is unwrapped and the whole list is
        // bound as the single userListIds parameter.
        List<UUID> uuids = userListIds.stream().map(UserListId::id).collect(Collectors.toList());
        return jdbcOperations.query(query("FindUserListsByIds"), Map.of("userListIds", uuids), userListRowMapper);
    }

    /**
     * Note: may return multiple or no lists with the same {@code name}. Implementation leaves the duty to distinguish
     * this on the caller side.
     */
    @Override
    @Nonnull
    public List<UserList> findUserListsByName(String name) {
        G5Preconditions.checkArgumentNotNull(name);
        return jdbcOperations.query(query("FindUserListByName"),
                Map.of("name", name),
                userListRowMapper);
    }

    @Override
    @Nonnull
    public List<UserList> findAll() {
        // Takes no parameters, so the overload without a parameter map is used.
        return jdbcOperations.query(query("GetAllUserLists"),
                userListRowMapper);
    }

    @Override
    public void createUserList(UserList userList) {
        G5Preconditions.checkArgumentNotNull(userList);
        // Only the identifier and name are written; create and update bind the same parameters and
        // differ only in the named query they run.
        jdbcOperations.update(query("CreateUserList"),
                Map.of("userListId", userList.userListId().id(),
                        "name", userList.name()));
    }

    @Override
    public void updateUserList(UserList userList) {
        G5Preconditions.checkArgumentNotNull(userList);
        jdbcOperations.update(query("UpdateUserList"),
                Map.of("userListId", userList.userListId().id(),
                        "name", userList.name()));
    }

    @Override
    public void deleteUserList(UserListId listId) {
        G5Preconditions.checkArgumentNotNull(listId);
        jdbcOperations.update(query("DeleteUserList"), Map.of("userListId", listId.id()));
    }

}
