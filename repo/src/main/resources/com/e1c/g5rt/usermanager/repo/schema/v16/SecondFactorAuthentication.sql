CREATE TABLE second_factor_authentication (
    user_id UUID NOT NULL,
    user_list_id UUID NOT NULL,
    use_always BOOLEAN NOT NULL DEFAULT FALSE,
    priority_list VARCHAR NOT NULL,
    PRIMARY KEY (user_id, user_list_id)
);
