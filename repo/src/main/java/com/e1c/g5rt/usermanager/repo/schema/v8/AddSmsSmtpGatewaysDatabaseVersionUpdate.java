/*
 * Supplies database version 8 as an update of two named patches, v8/SmsGateways then
 * v8/SmtpGateways, chained onto one DatabaseVersionUpdate and registered under a bean name ending
 * in V8 to match version().
 */
package com.e1c.g5rt.usermanager.repo.schema.v8;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V8")
final class AddSmsSmtpGatewaysDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 8;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate
                .create()
                .addPatch("v8/SmsGateways")
                .addPatch("v8/SmtpGateways");
    }
}
