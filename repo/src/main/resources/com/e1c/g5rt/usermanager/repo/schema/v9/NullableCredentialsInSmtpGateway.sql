ALTER TABLE user_list_smtp_gateway ALTER COLUMN gateway_user SET NULL;

ALTER TABLE user_list_smtp_gateway ALTER COLUMN gateway_password SET NULL;
