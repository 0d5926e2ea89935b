DELETE FROM user_list_account_service
WHERE user_list_id = :userListId AND account_service_id = :accountServiceId
