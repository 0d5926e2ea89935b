INSERT INTO local_account (user_id, user_list_id, login, is_active, is_email_confirmed, is_telephone_confirmed,
    password_salt, password_hash, password_hash_algorithm, password_attempts, password_lock_instant,
    password_change_required, email, telephone, pin_salt, pin_hash, pin_hash_algorithm, pin_attempts)
VALUES (:userId, :userListId, :login, :isActive, :isEmailConfirmed, :isTelephoneConfirmed, :passwordSalt,
    :passwordHash, :passwordHashAlgorithm, :passwordAttempts, :passwordLockInstant, :passwordChangeRequired, :email,
    :telephone, :pinSalt, :pinHash, :pinHashAlgorithm, :pinAttempts)
