UPDATE local_account SET login = :login, is_active = :isActive, is_email_confirmed = :isEmailConfirmed,
    is_telephone_confirmed = :isTelephoneConfirmed, password_salt = :passwordSalt, password_hash = :passwordHash,
    password_hash_algorithm = :passwordHashAlgorithm, password_attempts = :passwordAttempts,
    password_lock_instant = :passwordLockInstant, password_change_required = :passwordChangeRequired,
    email = :email, telephone = :telephone, pin_salt = :pinSalt, pin_hash = :pinHash,
    pin_hash_algorithm = :pinHashAlgorithm, pin_attempts = :pinAttempts
WHERE user_id = :userId AND user_list_id = :userListId
