SELECT list_id, name FROM user_list WHERE list_id IN (:userListIds)
