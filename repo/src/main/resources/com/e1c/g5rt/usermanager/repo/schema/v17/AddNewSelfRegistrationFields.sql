ALTER TABLE user_list_capabilities ADD COLUMN (
    self_reg_user_email_required BOOLEAN NOT NULL DEFAULT FALSE,
    self_reg_user_telephone_required BOOLEAN NOT NULL DEFAULT FALSE
)
