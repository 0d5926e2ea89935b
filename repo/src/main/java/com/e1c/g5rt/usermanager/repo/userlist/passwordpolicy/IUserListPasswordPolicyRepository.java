package com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.Optional;

/**
 * Password policy
 */
public interface IUserListPasswordPolicyRepository {

	/**
	 * Find password policy by user list id
	 * 
	 * @param userListId
	 *            user list id
	 */
	@Nonnull
	Optional<PasswordPolicy> findPasswordPolicy(UserListId userListId);

	/**
	 * Create password policy for the list id
	 *
	 * @param userListId
	 *            user list id
	 * @param policy
	 *            password policy
	 */
	void createPasswordPolicy(UserListId userListId, PasswordPolicy policy);

	/**
	 * Delete password policy
	 *
	 * @param userListId
	 *            user list id
	 */
	void deletePasswordPolicy(UserListId userListId);

}
