DELETE FROM user_list_account_service WHERE user_list_id = :userListId
