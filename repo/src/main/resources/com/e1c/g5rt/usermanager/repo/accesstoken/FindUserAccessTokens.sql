SELECT client_id, client_secret_hash, client_secret_hash_alg, client_secret_salt, description
FROM access_token WHERE user_id = :userId AND user_list_id = :userListId
