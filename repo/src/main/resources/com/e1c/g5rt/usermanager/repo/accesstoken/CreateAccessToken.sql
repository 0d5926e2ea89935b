INSERT INTO access_token (client_id, user_id, user_list_id, client_secret_hash, client_secret_hash_alg,
    client_secret_salt, description)
VALUES (:clientId, :userId, :userListId, :clientSecretHash, :clientSecretHashAlg, :clientSecretSalt, :description)
