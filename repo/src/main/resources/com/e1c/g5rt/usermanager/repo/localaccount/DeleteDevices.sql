DELETE FROM local_account_device WHERE user_id = :userId AND user_list_id = :userListId
