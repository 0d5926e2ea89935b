SELECT u.principal_id, u.presentation AS user_presentation, u.binary_data_key, l.list_id, l.name AS list_presentation,
    u.claims
FROM users u JOIN user_list l ON l.list_id = u.user_list_id
JOIN local_account a ON a.user_id = u.principal_id AND a.user_list_id = u.user_list_id
WHERE a.telephone = :telephone AND u.user_list_id IN (:userListId)
