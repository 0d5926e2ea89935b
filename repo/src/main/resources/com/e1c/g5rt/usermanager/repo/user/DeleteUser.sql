DELETE FROM users WHERE principal_id = :userId AND user_list_id = :userListId
