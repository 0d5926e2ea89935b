UPDATE user_list_smtp_gateway SET server = :server, port = :port, sender_address = :senderAddress, sender_name = :senderName,
    allow_start_tls = :allowStartTls, use_ssl = :useSsl, gateway_user = :gatewayUser, gateway_password = :gatewayPassword
WHERE user_list_id = :userListId AND smtp_gateway_id = :smtpGatewayId
