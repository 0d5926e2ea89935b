SELECT activation_type, enabled FROM user_list_activation WHERE user_list_id = :userListId
ORDER BY priority
