DELETE FROM user_external_account WHERE user_id = :userId AND user_list_id = :userListId
