SELECT 1 FROM user_external_account e JOIN service_type st ON st.id = e.account_service_id
WHERE e.user_list_id = :userListId AND e.account_id = :accountId AND st.service_type = :serviceType
    AND st.service_id = :serviceId
