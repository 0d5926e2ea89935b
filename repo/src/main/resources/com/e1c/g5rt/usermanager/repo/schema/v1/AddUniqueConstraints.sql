ALTER TABLE local_account ADD CONSTRAINT uq_local_account_login UNIQUE (user_list_id, login);

ALTER TABLE user_external_account ADD CONSTRAINT uq_user_external_account
    UNIQUE (user_list_id, account_service_id, account_id);
