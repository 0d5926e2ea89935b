DELETE FROM user_list WHERE list_id = :userListId
