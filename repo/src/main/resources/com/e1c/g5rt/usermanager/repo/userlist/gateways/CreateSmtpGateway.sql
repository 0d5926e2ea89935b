INSERT INTO user_list_smtp_gateway (smtp_gateway_id, user_list_id, server, port, sender_address, sender_name,
    allow_start_tls, use_ssl, gateway_user, gateway_password, smtp_gateway_order)
VALUES (:smtpGatewayId, :userListId, :server, :port, :senderAddress, :senderName, :allowStartTls, :useSsl,
    :gatewayUser, :gatewayPassword, :smtpGatewayOrder)
