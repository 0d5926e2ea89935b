INSERT INTO user_list_password_policy (user_list_id, minimum_number_of_characters, maximum_number_of_characters,
    must_contain_upper_case_symbols, must_contain_lower_case_symbols, must_contain_symbol, must_contain_digit,
    allowed_alphabet, prohibit_previous_passwords)
VALUES (:userListId, :minimumNumberOfCharacters, :maximumNumberOfCharacters, :mustContainUpperCaseSymbols,
    :mustContainLowerCaseSymbols, :mustContainSymbol, :mustContainDigit, :allowedAlphabet, :prohibitPreviousPasswords)
