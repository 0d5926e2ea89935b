-- The user manager database as it stood before update 1.
CREATE TABLE user_list (
    list_id UUID PRIMARY KEY,
    name VARCHAR(255) NOT NULL UNIQUE
);

CREATE TABLE user_list_capabilities (
    user_list_id UUID PRIMARY KEY,
    self_registration BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE service_type (
    id UUID PRIMARY KEY,
    service_type VARCHAR(64) NOT NULL,
    service_id VARCHAR(255)
);

CREATE TABLE user_list_account_service (
    user_list_id UUID NOT NULL,
    account_service_id UUID NOT NULL,
    create_user_on_auth BOOLEAN NOT NULL DEFAULT FALSE,
    additional VARCHAR,
    enabled BOOLEAN NOT NULL DEFAULT TRUE,
    PRIMARY KEY (user_list_id, account_service_id)
);

CREATE TABLE principal (
    principal_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    presentation VARCHAR(1024) NOT NULL,
    claims VARCHAR,
    binary_data_key VARCHAR(1024),
    PRIMARY KEY (principal_id, user_list_id)
);

CREATE TABLE local_account (
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    login VARCHAR(255) NOT NULL,
    is_active BOOLEAN NOT NULL DEFAULT FALSE,
    password_salt VARCHAR(1024),
    password_hash VARCHAR(1024),
    password_hash_algorithm VARCHAR(64),
    password_attempts INT NOT NULL DEFAULT 0,
    email VARCHAR(255),
    telephone VARCHAR(64),
    is_email_confirmed BOOLEAN NOT NULL DEFAULT FALSE,
    is_telephone_confirmed BOOLEAN NOT NULL DEFAULT FALSE,
    pin_salt VARCHAR(1024),
    pin_hash VARCHAR(1024),
    pin_hash_algorithm VARCHAR(64),
    pin_attempts INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id, user_list_id)
);

CREATE TABLE local_account_device (
    device_id VARCHAR(255) PRIMARY KEY,
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    biometrics_public_key VARCHAR(4096),
    pin_public_key VARCHAR(4096)
);

CREATE TABLE user_external_account (
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    account_id VARCHAR(1024) NOT NULL,
    account_service_id UUID NOT NULL,
    CONSTRAINT fk_external_account_service FOREIGN KEY (account_service_id) REFERENCES service_type (id)
);

CREATE TABLE access_token (
    client_id VARCHAR(255) PRIMARY KEY,
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    client_secret_hash VARCHAR(1024) NOT NULL,
    client_secret_hash_alg VARCHAR(64) NOT NULL,
    client_secret_salt VARCHAR(1024) NOT NULL,
    description VARCHAR(1024)
);

CREATE TABLE user_passwords (
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    user_passwords VARCHAR,
    PRIMARY KEY (user_id, user_list_id)
);
