UPDATE user_list_capabilities
SET self_reg_user_telephone_required = :telephoneRequired, self_reg_user_email_required = :emailRequired
WHERE user_list_id = :userListId
