SELECT user_id, user_list_id, user_passwords FROM user_passwords
WHERE user_id = :userId AND user_list_id = :userListId
