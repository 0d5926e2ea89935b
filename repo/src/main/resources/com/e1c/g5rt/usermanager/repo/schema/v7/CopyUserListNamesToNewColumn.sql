UPDATE user_list SET new_name = name;
