DELETE FROM user_list_smtp_gateway WHERE user_list_id = :userListId
