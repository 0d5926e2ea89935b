DELETE FROM user_esia_account
WHERE user_id = :userId AND user_list_id = :userListId AND account_service_id = :serviceId
