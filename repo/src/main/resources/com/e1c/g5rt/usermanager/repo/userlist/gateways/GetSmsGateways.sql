SELECT sms_gateway_id, url, service_id FROM user_list_sms_gateway WHERE user_list_id = :userListId
ORDER BY sms_gateway_order
