SELECT u.principal_id, u.presentation AS user_presentation, u.binary_data_key, l.list_id, l.name AS list_presentation,
    u.claims
FROM users u JOIN user_list l ON l.list_id = u.user_list_id
JOIN access_token t ON t.user_id = u.principal_id AND t.user_list_id = u.user_list_id
WHERE t.client_id = :clientId
