SELECT e.user_id FROM user_esia_account e JOIN service_type st ON st.id = e.account_service_id
WHERE e.snils = :snils AND e.user_list_id = :userListId AND st.service_id IS NULL
