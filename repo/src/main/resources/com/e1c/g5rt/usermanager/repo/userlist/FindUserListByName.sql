SELECT list_id, name FROM user_list WHERE name = :name
