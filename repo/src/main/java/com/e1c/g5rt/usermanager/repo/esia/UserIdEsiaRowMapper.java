/*
 * Reads the user_id column as a UUID and wraps it in a UserId.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.g5rt.usermanager.domain.user.UserId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

final class UserIdEsiaRowMapper implements RowMapper<UserId> {

    @Override
    public UserId mapRow(ResultSet rs, int rowNum) throws SQLException {
        // getObject with a target class asks the driver for a UUID directly, with no parsing of
        // strings.
        return UserId.of(rs.getObject("user_id", UUID.class));
    }
}
