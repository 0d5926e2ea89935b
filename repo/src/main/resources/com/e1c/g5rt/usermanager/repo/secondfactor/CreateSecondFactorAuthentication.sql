INSERT INTO second_factor_authentication (user_id, user_list_id, use_always, priority_list)
VALUES (:userId, :userListId, :useAlways, :priorityList)
