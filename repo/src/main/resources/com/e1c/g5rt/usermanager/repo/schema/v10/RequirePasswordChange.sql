ALTER TABLE local_account ADD COLUMN password_change_required BOOLEAN NOT NULL DEFAULT FALSE;
