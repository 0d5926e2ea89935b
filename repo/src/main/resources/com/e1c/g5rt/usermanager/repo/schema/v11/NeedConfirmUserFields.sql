ALTER TABLE user_list_capabilities ADD COLUMN need_confirm_user_email BOOLEAN NOT NULL DEFAULT FALSE;

ALTER TABLE user_list_capabilities ADD COLUMN need_confirm_user_telephone BOOLEAN NOT NULL DEFAULT FALSE;
