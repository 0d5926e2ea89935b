ALTER TABLE user_external_account DROP CONSTRAINT fk_external_account_service;

ALTER TABLE user_external_account ADD CONSTRAINT fk_external_account_service
    FOREIGN KEY (account_service_id) REFERENCES service_type (id) ON DELETE CASCADE;
