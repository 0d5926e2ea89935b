package com.e1c.g5rt.usermanager.repo.userpasswords;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userpasswords.UserPasswords;

import java.util.Optional;

/**
 * User passwords personal
 */
public interface IUserPasswordsRepository {

	/**
	 * Find user passwords by user id
	 * 
	 * @param userId
	 *            user id
	 * @param userListId
	 *            user list id
	 */
	@Nonnull
	Optional<UserPasswords> findUserPasswordsByUserId(UserId userId, UserListId userListId);

	/**
	 * Register new user passwords
	 * 
	 * @param userPasswords
	 *            user passwords
	 */
	void registerUserPasswords(UserPasswords userPasswords);

	/**
	 * Удаление паролей пользователя по идентификатору пользователя
	 * 
	 * @param userId
	 *            идентификатор пользователя
	 * @param userListId
	 *            идентификатор списка пользователей
	 */
	void deleteUserPasswords(UserId userId, UserListId userListId);

}
