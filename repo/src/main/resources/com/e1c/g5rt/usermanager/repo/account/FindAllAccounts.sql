SELECT st.service_type, st.service_id, e.account_id
FROM user_external_account e JOIN service_type st ON st.id = e.account_service_id
