ALTER TABLE user_list_capabilities ADD COLUMN include_personal_data_in_messages BOOLEAN NOT NULL DEFAULT FALSE;
