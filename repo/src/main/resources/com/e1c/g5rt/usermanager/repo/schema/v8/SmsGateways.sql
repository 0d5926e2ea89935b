CREATE TABLE user_list_sms_gateway (
    sms_gateway_id UUID PRIMARY KEY,
    user_list_id UUID NOT NULL,
    url VARCHAR(2048) NOT NULL,
    service_id VARCHAR(255),
    sms_gateway_order INT NOT NULL
);
