ALTER TABLE user_list DROP COLUMN name;
