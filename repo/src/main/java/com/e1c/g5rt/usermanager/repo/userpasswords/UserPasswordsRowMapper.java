/*
 * Turns one row of stored passwords into a UserPasswords, parsing the user_passwords text back
 * into hash-and-salt entries.
 */
package com.e1c.g5rt.usermanager.repo.userpasswords;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userpasswords.UserPasswords;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

/**
 * User passwords personal row settings
 */
public final class UserPasswordsRowMapper implements RowMapper<UserPasswords> {

	@Override
	public UserPasswords mapRow(ResultSet rs, int rowNum) throws SQLException {
		UUID userId = rs.getObject("user_id", UUID.class);
		UUID userListId = rs.getObject("user_list_id", UUID.class);
		// A NULL or empty column deserializes to an empty list, which matches how an empty list is
		// written.
		String userPasswordsSerialized = rs.getString("user_passwords");
		return UserPasswords.of(UserId.of(userId), UserListId.of(userListId),
				UserPasswordsSerialization.deserialize(userPasswordsSerialized));
	}

}
