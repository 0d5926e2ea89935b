ALTER TABLE local_account ADD COLUMN password_lock_instant BIGINT;
