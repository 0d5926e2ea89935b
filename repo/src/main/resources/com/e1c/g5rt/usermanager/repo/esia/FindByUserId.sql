SELECT st.service_type, st.service_id, e.esia_id, e.email, e.telephone, e.snils, e.inn
FROM user_esia_account e JOIN service_type st ON st.id = e.account_service_id
WHERE e.user_id = :userId AND e.user_list_id = :userListId
