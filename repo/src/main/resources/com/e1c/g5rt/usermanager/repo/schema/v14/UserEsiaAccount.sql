CREATE TABLE user_esia_account (
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    account_service_id UUID NOT NULL,
    esia_id VARCHAR(255),
    email VARCHAR(255),
    telephone VARCHAR(64),
    snils VARCHAR(32),
    inn VARCHAR(32),
    PRIMARY KEY (user_id, user_list_id, account_service_id)
);
