/*
 * Returns the user id from the first row of a result, or null when there is no row, for callers to
 * wrap in an Optional.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.g5rt.usermanager.domain.user.UserId;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

final class UserIdEsiaExtractor implements ResultSetExtractor<UserId> {
    private final RowMapper<UserId> userIdRowMapper;

    UserIdEsiaExtractor(RowMapper<UserId> userIdRowMapper) {
        this.userIdRowMapper = userIdRowMapper;
    }

    @Override
    public UserId extractData(ResultSet rs) throws SQLException, DataAccessException {
        UserId id = null;

        // Rows after the first are never read, so duplicates are silently dropped.
        if (rs.next()) {
            id = userIdRowMapper.mapRow(rs, 0);
        }

        return id;
    }
}
