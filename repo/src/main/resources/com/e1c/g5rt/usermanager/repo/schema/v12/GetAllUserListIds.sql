SELECT list_id FROM user_list
