/*
 * Turns a query result into a list of Account objects, one per row, by handing the service-type
 * columns to an injected row mapper and reading account_id directly.
 */
package com.e1c.g5rt.usermanager.repo.account;

import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

final class AccountListExtractor implements ResultSetExtractor<List<Account>> {
    private final RowMapper<AccountServiceType> rowMapper;

    AccountListExtractor(RowMapper<AccountServiceType> rowMapper) {
        this.rowMapper = rowMapper;
    }

    @Override
    public List<Account> extractData(ResultSet rs) throws SQLException, DataAccessException {
        List<Account> accounts = new ArrayList<>();
        // Walks every row, so an empty result gives an empty list rather than null.
        while (rs.next()) {
            // Row number 0 is passed for every row; AccountServiceTypeRowMapper, the mapper the
            // repositories wire in, ignores it.
            AccountServiceType accountServiceType = rowMapper.mapRow(rs, 0);
            final String accountId = rs.getString("account_id");
            accounts.add(Account.create(accountServiceType, accountId));
        }
        return accounts;
    }
}
