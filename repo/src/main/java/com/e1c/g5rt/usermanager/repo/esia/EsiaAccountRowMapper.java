/*
 * Builds an EsiaAccount from one row: the service-type columns come from the injected mapper and
 * the five identity columns are read as strings.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

final class EsiaAccountRowMapper implements RowMapper<EsiaAccount> {

    private final RowMapper<AccountServiceType> rowMapper;

    EsiaAccountRowMapper(RowMapper<AccountServiceType> rowMapper) {
        this.rowMapper = rowMapper;
    }


    @Override
    public EsiaAccount mapRow(ResultSet rs, int rowNum) throws SQLException {
        // The inner mapper reads the same current row, and nothing here moves the cursor.
        final AccountServiceType accountServiceType = rowMapper.mapRow(rs, 0);

        final String esiaId = rs.getString("esia_id");
        final String email = rs.getString("email");
        final String telephone = rs.getString("telephone");
        final String snils = rs.getString("snils");
        final String inn = rs.getString("inn");

        // The argument order differs from the read order: esiaId is passed last.
        return EsiaAccount.create(accountServiceType, email, telephone, snils, inn, esiaId);
    }
}
