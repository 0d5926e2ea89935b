DELETE FROM user_passwords WHERE user_id = :userId AND user_list_id = :userListId
