CREATE TABLE user_list_smtp_gateway (
    smtp_gateway_id UUID PRIMARY KEY,
    user_list_id UUID NOT NULL,
    server VARCHAR(255) NOT NULL,
    port INT NOT NULL,
    sender_address VARCHAR(255),
    sender_name VARCHAR(255),
    allow_start_tls BOOLEAN NOT NULL DEFAULT FALSE,
    use_ssl BOOLEAN NOT NULL DEFAULT FALSE,
    gateway_user VARCHAR(255) NOT NULL,
    gateway_password VARCHAR(1024) NOT NULL,
    smtp_gateway_order INT NOT NULL
);
