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
		// getInt and getBoolean return 0 and false for SQL NULL, so an absent limit or flag reads
		// as zero or off. Only the two string columns can come back null.
		int minimumNumberOfCharacters = rs.getInt("minimum_number_of_characters");
		int maximumNumberOfCharacters = rs.getInt("maximum_number_of_characters");
		boolean mustContainUpperCaseSymbols = rs.getBoolean("must_contain_upper_case_symbols");
		boolean mustContainLowerCaseSymbols = rs.getBoolean("must_contain_lower_case_symbols");
		String mustContainSymbol = rs.getString("must_contain_symbol");
		boolean mustContainDigit = rs.getBoolean("must_contain_digit");
		String allowedAlphabet = rs.getString("allowed_alphabet");
		int prohibitPreviousPasswords = rs.getInt("prohibit_previous_passwords");

		// Order must follow the PasswordPolicy constructor; swapping the two ints or the adjacent
		// booleans would still compile.
		return new PasswordPolicy(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
				mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
				prohibitPreviousPasswords);
	}

}
