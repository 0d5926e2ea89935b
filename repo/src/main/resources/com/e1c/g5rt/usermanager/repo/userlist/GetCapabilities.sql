SELECT self_registration, self_reg_user_email_required, self_reg_user_telephone_required,
    password_policy_enabled, include_personal_data_in_messages
FROM user_list_capabilities WHERE user_list_id = :userListId
