DELETE FROM access_token WHERE user_id = :userId AND user_list_id = :userListId
