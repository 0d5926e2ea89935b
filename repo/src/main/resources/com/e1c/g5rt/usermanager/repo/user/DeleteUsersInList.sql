DELETE FROM users WHERE user_list_id = :userListId
