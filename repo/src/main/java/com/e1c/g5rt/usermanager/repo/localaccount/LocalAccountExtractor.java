/*
 * Builds a single LocalAccount from a result set in which every row repeats the account columns
 * and may add one device. The account row mapper runs only once, on the first row. The device
 * mapper runs on each row whose device_id is not null. If the result set has no rows, the method
 * returns null.
 */
package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

final class LocalAccountExtractor implements ResultSetExtractor<LocalAccount> {
    private final RowMapper<LocalAccount> userAccountRowMapper;
    private final RowMapper<Device> deviceRowMapper;

    LocalAccountExtractor(RowMapper<LocalAccount> userAccountRowMapper, RowMapper<Device> deviceRowMapper) {
        this.userAccountRowMapper = userAccountRowMapper;
        this.deviceRowMapper = deviceRowMapper;
    }

    @Override
    public LocalAccount extractData(ResultSet rs) throws SQLException, DataAccessException {
        LocalAccount localAccount = null;
        while (rs.next()) {
            if (localAccount == null) {
                localAccount = Objects.requireNonNull(userAccountRowMapper.mapRow(rs, 0));
            }
            if (rs.getString("device_id") != null) {
                final Device device = deviceRowMapper.mapRow(rs, 0);
                // The mapped device is only a temporary copy: registerDevice creates the account's
                // own Device for that id, and the loop then copies each registered public key onto
                // it.
                final Device newDevice = localAccount.registerDevice(Objects.requireNonNull(device).id());
                device.registrationTypes().forEach(publicKeyType ->
                        newDevice.register(publicKeyType, device.getPublicKeyFor(publicKeyType)));
            }
        }
        return localAccount;
    }
}
