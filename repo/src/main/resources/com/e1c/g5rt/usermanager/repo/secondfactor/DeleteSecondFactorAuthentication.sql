DELETE FROM second_factor_authentication WHERE user_id = :userId AND user_list_id = :userListId
