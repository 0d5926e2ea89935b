SELECT st.service_type, st.service_id, las.create_user_on_auth, las.additional, las.enabled
FROM user_list_account_service las JOIN service_type st ON st.id = las.account_service_id
WHERE las.user_list_id = :userListId
