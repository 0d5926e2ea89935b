MERGE INTO user_passwords (user_id, user_list_id, user_passwords) KEY (user_id, user_list_id)
VALUES (:userId, :userListId, :userPasswords)
