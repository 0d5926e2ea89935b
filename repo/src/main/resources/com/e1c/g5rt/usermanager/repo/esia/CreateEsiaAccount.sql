INSERT INTO user_esia_account (user_id, user_list_id, account_service_id, esia_id, email, telephone, snils, inn)
VALUES (:userId, :userListId, :serviceId, :esiaId, :email, :telephone, :snils, :inn)
