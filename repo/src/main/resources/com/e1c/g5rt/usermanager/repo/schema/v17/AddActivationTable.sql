CREATE TABLE user_list_activation (
    user_list_id UUID NOT NULL,
    activation_type VARCHAR(32) NOT NULL,
    enabled BOOLEAN NOT NULL DEFAULT FALSE,
    priority INT NOT NULL,
    PRIMARY KEY (user_list_id, activation_type)
)
