/*
 * Stores and loads the password policy attached to a user list through named-parameter SQL whose
 * text comes from query(name) of the base repository. A lookup turns the matching row into a
 * PasswordPolicy through one shared row mapper and returns it as an Optional. Creation flattens
 * the policy into named parameters, and deletion is keyed by the list id alone.
 */
package com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Map;
import java.util.Optional;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Password policy repository implementation
 */
@Repository("UserManager.UserListPasswordPolicyRepository")
class UserListPasswordPolicyRepository extends UserManagerBaseDbRepository
		implements IUserListPasswordPolicyRepository {

	/**
	 * The mapper has no fields, so one instance is reused by every lookup.
	 */
	private final RowMapper<PasswordPolicy> rowMapper = new UserListPasswordPolicyRowMapper();

	@Override
	@Nonnull
	public Optional<PasswordPolicy> findPasswordPolicy(UserListId userListId) {
		// Rejects a null id before id() is called on it.
		G5Preconditions.checkArgumentNotNull(userListId);
		return jdbcOperations.findEntity(query("FindPasswordPolicy"), Map.of("userListId", userListId.id()),
				rowMapper);
	}

	@Override
	public void createPasswordPolicy(UserListId userListId, PasswordPolicy policy) {
		jdbcOperations.update(query("CreatePasswordPolicy"), mapListIdAndPolicyToParams(userListId, policy));
	}

	@Override
	public void deletePasswordPolicy(UserListId userListId) {
		jdbcOperations.update(query("DeletePasswordPolicy"), Map.of("userListId", userListId.id()));
	}

	/**
	 * Each key must match a named placeholder in the CreatePasswordPolicy query.
	 * MapSqlParameterSource accepts null values, so a policy with no maximum length, for example,
	 * is bound as SQL NULL, which the row mapper reads back as null; Map.of would throw on such a
	 * value.
	 */
	private MapSqlParameterSource mapListIdAndPolicyToParams(UserListId userListId, PasswordPolicy policy) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("userListId", userListId.id());

		params.addValue("minimumNumberOfCharacters",
				policy.getMinimumNumberOfCharacters());
		params.addValue("maximumNumberOfCharacters",
				policy.getMaximumNumberOfCharacters());
		params.addValue("mustContainUpperCaseSymbols",
				policy.getMustContainUpperCaseSymbols());
		params.addValue("mustContainLowerCaseSymbols",
				policy.getMustContainLowerCaseSymbols());
		params.addValue("mustContainSymbol", policy.getMustContainSymbol());
		params.addValue("mustContainDigit", policy.getMustContainDigit());
		params.addValue("allowedAlphabet", policy.getAllowedAlphabet());
		params.addValue("prohibitPreviousPasswords",
				policy.getProhibitPreviousPasswords());
		return params;
	}

}
