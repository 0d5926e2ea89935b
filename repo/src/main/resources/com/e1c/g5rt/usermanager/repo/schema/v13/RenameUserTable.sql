ALTER TABLE principal RENAME TO users;
