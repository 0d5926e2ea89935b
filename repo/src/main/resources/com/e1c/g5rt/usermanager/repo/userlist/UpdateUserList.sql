UPDATE user_list SET name = :name WHERE list_id = :userListId
