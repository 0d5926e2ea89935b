/*
 * Maps the service_type and service_id columns of the current row to an AccountServiceType; the
 * account, service-type and ESIA repositories all use it.
 */
package com.e1c.g5rt.usermanager.repo.accountservice;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public final class AccountServiceTypeRowMapper implements RowMapper<AccountServiceType> {
    @Override
    public AccountServiceType mapRow(final ResultSet rs, final int rowNum) throws SQLException {
        // Enum.valueOf needs the exact constant name, the form that repositories write with
        // name(); an unknown or null value throws instead of mapping.
        final ServiceType serviceType = ServiceType.valueOf(rs.getString("service_type"));
        // May be null, which stands for a service type without a service id.
        final String serviceId = rs.getString("service_id");
        return AccountServiceType.of(serviceType, serviceId);
    }
}
