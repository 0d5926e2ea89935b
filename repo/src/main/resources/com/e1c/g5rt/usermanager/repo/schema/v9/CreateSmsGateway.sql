INSERT INTO user_list_sms_gateway (sms_gateway_id, user_list_id, url, service_id, sms_gateway_order)
VALUES (:smsGatewayId, :userListId, :url, :serviceId, :smsGatewayOrder)
