/*
 * Turns one capabilities row into a UserListCapabilities value, and builds self-registration
 * requirements only when the self_registration column is true.
 */
package com.e1c.g5rt.usermanager.repo.userlist;

import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserSelfRegistration;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

class UserListCapabilitiesRowMapper implements RowMapper<UserListCapabilities> {

    @Override
    public UserListCapabilities mapRow(ResultSet rs, int rowNum) throws SQLException {
        final boolean selfRegistrationValue = rs.getBoolean("self_registration");
        // UserSelfRegistration.on takes the email flag first and the telephone flag second, so
        // swapping these two lines would exchange the two requirements. When self_registration is
        // false both columns are ignored and off() is used. ResultSet.getBoolean reads SQL NULL as
        // false.
        final UserSelfRegistration userSelfRegistration = selfRegistrationValue ?
                UserSelfRegistration.on(
                        rs.getBoolean("self_reg_user_email_required"),
                        rs.getBoolean("self_reg_user_telephone_required")
                )
                : UserSelfRegistration.off();
        final boolean passwordPolicyEnabled = rs.getBoolean("password_policy_enabled");
        final boolean includePersonalDataInMessages = rs.getBoolean("include_personal_data_in_messages");
        return UserListCapabilities.builder()
                .withSelfRegistration(userSelfRegistration)
                .withPasswordPolicyEnabled(passwordPolicyEnabled)
                .withPersonalDataInMessages(includePersonalDataInMessages)
                .build();
    }
}
