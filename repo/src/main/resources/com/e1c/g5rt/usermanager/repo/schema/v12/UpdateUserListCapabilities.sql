MERGE INTO user_list_account_service (user_list_id, account_service_id, create_user_on_auth, additional, enabled)
KEY (user_list_id, account_service_id)
VALUES (:userListId, :serviceId, :createUserOnAuth, :additional, :enabled)
