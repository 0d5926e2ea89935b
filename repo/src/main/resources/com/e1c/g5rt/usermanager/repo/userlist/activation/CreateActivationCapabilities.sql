INSERT INTO user_list_activation (user_list_id, activation_type, enabled, priority)
VALUES (:userListId, :activationType, :enabled, :priority)
