DELETE FROM user_list_capabilities WHERE user_list_id = :userListId
