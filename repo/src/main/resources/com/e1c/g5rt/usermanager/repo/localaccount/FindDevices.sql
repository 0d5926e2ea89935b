SELECT device_id, biometrics_public_key, pin_public_key FROM local_account_device
WHERE user_id = :userId AND user_list_id = :userListId
