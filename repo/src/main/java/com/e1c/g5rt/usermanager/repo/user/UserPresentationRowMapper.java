/*
 * Builds a UserPresentation from one joined result row. It reads the user, the list, the claims
 * text and the optional binary key, and decodes the claims through ClaimsDeserializer.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

final class UserPresentationRowMapper implements RowMapper<UserPresentation> {
    @Override
    public UserPresentation mapRow(ResultSet rs, int rowNum) throws SQLException {
        UUID userId = rs.getObject("principal_id", UUID.class);
        String userPresentation = rs.getString("user_presentation");
        // A null column gives a null key in the result and skips G5AesSivKey deserialization.
        String binaryKey = rs.getString("binary_data_key");
        UUID userListId = rs.getObject("list_id", UUID.class);
        String listPresentation = rs.getString("list_presentation");

        // May hold JSON, the older comma format, blank text or null. ClaimsDeserializer handles
        // each of these.
        String claims = rs.getString("claims");

        UserList userList = UserList.create(UserListId.of(userListId), listPresentation);

        return UserPresentation.create(
            UserId.of(userId),
            userList,
            userPresentation,
            ClaimsDeserializer.INSTANCE.deserialize(claims),
            binaryKey == null ? null : G5AesSivKey.deserializeFromString(binaryKey)
        );
    }
}
