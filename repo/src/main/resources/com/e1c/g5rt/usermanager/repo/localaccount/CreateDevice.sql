INSERT INTO local_account_device (device_id, user_id, user_list_id, biometrics_public_key, pin_public_key)
VALUES (:deviceId, :userId, :userListId, :biometricsPublicKey, :pinPublicKey)
