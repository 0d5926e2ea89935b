SELECT list_id, name FROM user_list
