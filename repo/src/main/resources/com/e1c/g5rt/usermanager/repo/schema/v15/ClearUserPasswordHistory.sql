DELETE FROM user_passwords;
