/*
 * Turns one row into an Activation by resolving activation_type with ActivationType.fromValue and
 * choosing Activation.on or Activation.off from the enabled flag.
 */
package com.e1c.g5rt.usermanager.repo.userlist.activation;

import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.ActivationType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

final class ActivationCapabilitiesRowMapper implements RowMapper<Activation> {
    @Override
    public Activation mapRow(ResultSet rs, int rowNum) throws SQLException {
        String type = rs.getString("activation_type");
        // getBoolean returns false for SQL NULL, so a row with no enabled value maps to an off
        // activation.
        boolean isEnabled = rs.getBoolean("enabled");
        if (isEnabled) {
            return Activation.on(ActivationType.fromValue(type));
        }
        return Activation.off(ActivationType.fromValue(type));
    }
}
