CREATE INDEX idx_user_list_name ON user_list (name);
