package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

/**
 * Groups rows by user_id and user_list_id into accounts. Each row carries account columns plus at
 * most one device.
 */
final class LocalAccountListExtractor implements ResultSetExtractor<List<LocalAccount>> {
    private final RowMapper<LocalAccount> userAccountRowMapper;
    private final RowMapper<Device> deviceRowMapper;

    LocalAccountListExtractor(RowMapper<LocalAccount> userAccountRowMapper, RowMapper<Device> deviceRowMapper) {
        this.userAccountRowMapper = userAccountRowMapper;
        this.deviceRowMapper = deviceRowMapper;
    }

    @Override
    public List<LocalAccount> extractData(ResultSet rs) throws SQLException, DataAccessException {
        final Map<List<String>, LocalAccount> data = new HashMap<>();

        while (rs.next()) {
            final List<String> accountKey = List.of(rs.getString("user_id"), rs.getString("user_list_id"));

            // The first row seen for a user_id in a list builds the account, and later rows with
            // those ids only add devices. Rows for one account need not be adjacent.
            LocalAccount localAccount = data.get(accountKey);
            if (localAccount == null) {
                localAccount = Objects.requireNonNull(userAccountRowMapper.mapRow(rs, 0));
                data.put(accountKey, localAccount);
            }

            // A null device_id means the row adds no device.
            if (rs.getString("device_id") != null) {
                final Device device = deviceRowMapper.mapRow(rs, 0);
                final Device newDevice = localAccount.registerDevice(Objects.requireNonNull(device).id());
                device.registrationTypes().forEach(publicKeyType ->
                        newDevice.register(publicKeyType, device.getPublicKeyFor(publicKeyType)));
            }
        }

        // HashMap order is kept, so the list has no defined order. It is unmodifiable, and an
        // empty result gives an empty list.
        return List.copyOf(data.values());
    }
}
