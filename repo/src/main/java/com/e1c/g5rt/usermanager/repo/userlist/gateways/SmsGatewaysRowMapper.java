/*
 * Builds an SmsGateway from one row, wrapping the sms_gateway_id UUID in a GatewayId.
 */
package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

final class SmsGatewaysRowMapper implements RowMapper<SmsGateway> {
    @Override
    public SmsGateway mapRow(ResultSet rs, int rowNum) throws SQLException {
        GatewayId smsGatewayId = GatewayId.of(rs.getObject("sms_gateway_id", UUID.class));
        String url = rs.getString("url");
        // The service_id column fills the application id, matching the repository, which writes
        // applicationId under the serviceId parameter.
        String applicationId = rs.getString("service_id");
        return SmsGateway.create(smsGatewayId, url, applicationId);
    }
}
