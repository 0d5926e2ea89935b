UPDATE user_list_account_service
SET create_user_on_auth = :createUserOnAuth, additional = :additional, enabled = :enabled
WHERE user_list_id = :userListId AND account_service_id = :accountServiceId
