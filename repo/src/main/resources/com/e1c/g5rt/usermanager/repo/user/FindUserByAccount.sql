SELECT u.principal_id, u.presentation AS user_presentation, u.binary_data_key, l.list_id, l.name AS list_presentation,
    u.claims
FROM users u JOIN user_list l ON l.list_id = u.user_list_id
JOIN user_external_account e ON e.user_id = u.principal_id AND e.user_list_id = u.user_list_id
JOIN service_type st ON st.id = e.account_service_id
WHERE e.account_id = :accountId AND st.service_type = :serviceType AND st.service_id IS NULL
    AND u.user_list_id IN (:userListId)
