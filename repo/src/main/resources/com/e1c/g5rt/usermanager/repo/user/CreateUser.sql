INSERT INTO users (principal_id, user_list_id, presentation, claims, binary_data_key)
VALUES (:userId, :userListId, :presentation, :claims, :binaryDataKey)
