INSERT INTO user_list_capabilities (user_list_id, self_registration, self_reg_user_telephone_required,
    self_reg_user_email_required, password_policy_enabled, include_personal_data_in_messages)
VALUES (:userListId, :selfRegistration, :selfRegTelephoneRequired, :selfRegEmailRequired, :passwordPolicyEnabled,
    :includePersonalDataInMessages)
