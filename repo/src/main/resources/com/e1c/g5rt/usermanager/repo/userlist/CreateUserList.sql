INSERT INTO user_list (list_id, name) VALUES (:userListId, :name)
