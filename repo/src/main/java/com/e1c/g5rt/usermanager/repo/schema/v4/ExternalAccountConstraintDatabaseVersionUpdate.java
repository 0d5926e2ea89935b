/*
 * Supplies database version 4 as an update of two named patches, v4/ServiceTypeUniqueConstraint
 * followed by v4/UserExternalAccountCascadeDelete, chained onto one DatabaseVersionUpdate; get()
 * starts a new update on each call.
 */
package com.e1c.g5rt.usermanager.repo.schema.v4;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V4")
final class ExternalAccountConstraintDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 4;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v4/ServiceTypeUniqueConstraint")
                .addPatch("v4/UserExternalAccountCascadeDelete");
    }
}
