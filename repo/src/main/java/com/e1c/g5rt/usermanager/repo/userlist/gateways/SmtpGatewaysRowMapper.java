/*
 * Builds an SmtpGateway from one row, reading the gateway id as a UUID and the other columns by
 * name, then passing all nine values to SmtpGateway.create in its argument order.
 */
package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

final class SmtpGatewaysRowMapper implements RowMapper<SmtpGateway> {
    @Override
    public SmtpGateway mapRow(ResultSet rs, int rowNum) throws SQLException {
        GatewayId smtpGatewayId = GatewayId.of(rs.getObject("smtp_gateway_id", UUID.class));
        String server = rs.getString("server");
        // getInt returns 0 for a SQL NULL port, and the two getBoolean calls below return false
        // for NULL flags.
        int port = rs.getInt("port");
        String senderAddress = rs.getString("sender_address");
        String senderName = rs.getString("sender_name");
        boolean allowStartTls = rs.getBoolean("allow_start_tls");
        boolean useSsl = rs.getBoolean("use_ssl");
        // gateway_user and gateway_password pair with the gatewayUser and gatewayPassword
        // parameters the repository binds.
        String user = rs.getString("gateway_user");
        String password = rs.getString("gateway_password");
        return SmtpGateway.create(
                smtpGatewayId, server, port, senderAddress, senderName, allowStartTls, useSsl, user, password);
    }
}
