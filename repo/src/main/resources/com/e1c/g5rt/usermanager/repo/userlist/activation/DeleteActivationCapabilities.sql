DELETE FROM user_list_activation WHERE user_list_id = :userListId
