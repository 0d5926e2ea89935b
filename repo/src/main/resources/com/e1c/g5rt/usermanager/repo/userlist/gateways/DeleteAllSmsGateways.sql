DELETE FROM user_list_sms_gateway WHERE user_list_id = :userListId
