INSERT INTO user_external_account (user_id, user_list_id, account_id, account_service_id)
VALUES (:userId, :userListId, :accountId, :serviceId)
