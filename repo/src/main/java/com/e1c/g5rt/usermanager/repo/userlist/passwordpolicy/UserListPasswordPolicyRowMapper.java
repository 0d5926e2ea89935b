package com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy;

import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps a row to a user list password policy
 */
final class UserListPasswordPolicyRowMapper implements RowMapper<PasswordPolicy> {

	@Override
	public PasswordPolicy mapRow(ResultSet rs, int rowNum) throws SQLException {
		// Read as objects so that SQL NULL stays null, an absent limit or flag, instead of zero or
		// off.
		Integer minimumNumberOfCharacters = rs.getObject("minimum_number_of_characters", Integer.class);
		Integer maximumNumberOfCharacters = rs.getObject("maximum_number_of_characters", Integer.class);
		Boolean mustContainUpperCaseSymbols = rs.getObject("must_contain_upper_case_symbols", Boolean.class);
		Boolean mustContainLowerCaseSymbols = rs.getObject("must_contain_lower_case_symbols", Boolean.class);
		String mustContainSymbol = rs.getString("must_contain_symbol");
		Boolean mustContainDigit = rs.getObject("must_contain_digit", Boolean.class);
		String allowedAlphabet = rs.getString("allowed_alphabet");
		Integer prohibitPreviousPasswords = rs.getObject("prohibit_previous_passwords", Integer.class);

		// Order must follow the PasswordPolicy constructor; swapping the two limits or the adjacent
		// flags would still compile.
		return new PasswordPolicy(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
				mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
				prohibitPreviousPasswords);
	}

}
