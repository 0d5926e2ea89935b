SELECT st.id FROM user_list_account_service las JOIN service_type st ON st.id = las.account_service_id
WHERE las.user_list_id = :userListId AND st.service_type = :serviceType
