/*
 * Persists each user's stored password hashes per user list as one row whose user_passwords column
 * holds the whole list as serialized text. Lookup and deletion key on the pair of user id and list
 * id. Registration serializes the list through UserPasswordsSerialization, and reads go through
 * UserPasswordsRowMapper, which reverses it.
 */
package com.e1c.g5rt.usermanager.repo.userpasswords;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userpasswords.UserPasswords;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Map;
import java.util.Optional;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * User passwords personal implementation
 */
@Repository("UserManager.UserPasswordsRepository")
class UserPasswordsRepository extends UserManagerBaseDbRepository implements IUserPasswordsRepository {

	private final RowMapper<UserPasswords> userPasswordsRowMapper = new UserPasswordsRowMapper();

	@Override
	public Optional<UserPasswords> findUserPasswordsByUserId(UserId userId, UserListId userListId) {
		G5Preconditions.checkArgumentNotNull(userId);
		G5Preconditions.checkArgumentNotNull(userListId);
		// Both ids are checked first because id() cannot be called on null and Map.of throws on a
		// null value.
		return jdbcOperations.findEntity(query("FindUserPasswordsByUserId"),
				Map.of("userId", userId.id(), "userListId", userListId.id()), userPasswordsRowMapper);
	}

	@Override
	public void registerUserPasswords(UserPasswords userPasswords) {
		jdbcOperations.update(query("RegisterUserPasswords"), mapUserPasswordsToParams(userPasswords));
	}

	@Override
	public void deleteUserPasswords(UserId userId, UserListId userListId) {
		jdbcOperations.update(query("DeleteUserPasswords"),
				Map.of("userId", userId.id(), "userListId", userListId.id()));
	}

	/**
	 * An empty hash list is serialized to null, which MapSqlParameterSource binds as SQL NULL
	 * instead of rejecting it.
	 */
	private MapSqlParameterSource mapUserPasswordsToParams(UserPasswords userPasswords) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("userId", userPasswords.getUserId().id());
		params.addValue("userListId", userPasswords.getUserListId().id());
		params.addValue("userPasswords",
				UserPasswordsSerialization.serialize(userPasswords.getUserPasswords()));
		return params;
	}

}
