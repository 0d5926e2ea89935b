UPDATE users SET presentation = :presentation, claims = :claims, binary_data_key = :binaryDataKey
WHERE principal_id = :userId AND user_list_id = :userListId
