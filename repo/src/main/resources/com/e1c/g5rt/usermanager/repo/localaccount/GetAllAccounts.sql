SELECT a.user_id, a.user_list_id, a.login, a.is_active, a.password_salt, a.password_hash, a.password_hash_algorithm,
    a.password_attempts, a.password_lock_instant, a.password_change_required, a.email, a.telephone,
    a.is_email_confirmed, a.is_telephone_confirmed, a.pin_salt, a.pin_hash, a.pin_hash_algorithm, a.pin_attempts,
    d.device_id, d.biometrics_public_key, d.pin_public_key
FROM local_account a
LEFT JOIN local_account_device d ON d.user_id = a.user_id AND d.user_list_id = a.user_list_id
