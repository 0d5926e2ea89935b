DELETE FROM user_list_password_policy WHERE user_list_id = :userListId
