/*
 * Maps one row to a UserList, reading list_id as a UUID and name as text.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

public final class UserListRowMapper implements RowMapper<UserList> {
    @Override
    public UserList mapRow(ResultSet rs, int rowNum) throws SQLException {
        // Read as a UUID object rather than as a string, so the driver does the conversion; a NULL
        // column yields null.
        final UUID listId = rs.getObject("list_id", UUID.class);
        final String name = rs.getString("name");
        return UserList.create(
                UserListId.of(listId),
                name
        );
    }
}
