/*
 * Reads at most one ESIA account from a result and returns null when it is empty, so the
 * repository can wrap it with Optional.ofNullable.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

final class EsiaAccountExtractor implements ResultSetExtractor<EsiaAccount> {
    private final RowMapper<EsiaAccount> esiaAccountRowMapper;

    EsiaAccountExtractor(RowMapper<EsiaAccount> esiaAccountRowMapper) {
        this.esiaAccountRowMapper = esiaAccountRowMapper;
    }

    @Override
    public EsiaAccount extractData(ResultSet rs) throws SQLException, DataAccessException {
        EsiaAccount esiaAccount = null;

        // Only the first row is mapped and any further rows are ignored.
        if (rs.next()) {
            esiaAccount = esiaAccountRowMapper.mapRow(rs, 0);
        }

        return esiaAccount;
    }
}
