UPDATE user_list_sms_gateway SET url = :url, service_id = :serviceId, sms_gateway_order = :smsGatewayOrder
WHERE user_list_id = :userListId AND sms_gateway_id = :smsGatewayId
