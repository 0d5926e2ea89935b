SELECT smtp_gateway_id, server, port, sender_address, sender_name, allow_start_tls, use_ssl, gateway_user,
    gateway_password
FROM user_list_smtp_gateway WHERE user_list_id = :userListId
ORDER BY smtp_gateway_order
