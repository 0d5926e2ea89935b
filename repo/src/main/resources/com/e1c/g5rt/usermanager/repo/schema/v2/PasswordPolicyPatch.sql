CREATE TABLE user_list_password_policy (
    user_list_id UUID PRIMARY KEY,
    minimum_number_of_characters INT,
    maximum_number_of_characters INT,
    must_contain_upper_case_symbols BOOLEAN,
    must_contain_lower_case_symbols BOOLEAN,
    must_contain_symbol VARCHAR(255),
    must_contain_digit BOOLEAN,
    allowed_alphabet VARCHAR(1024),
    prohibit_previous_passwords INT
);

ALTER TABLE user_list_capabilities ADD COLUMN password_policy_enabled BOOLEAN NOT NULL DEFAULT FALSE;
