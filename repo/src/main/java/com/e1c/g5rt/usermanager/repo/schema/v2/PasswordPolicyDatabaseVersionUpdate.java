/*
 * Supplies database schema version 2 as an update made of one named patch, v2/PasswordPolicyPatch,
 * and is registered as a Spring component under an explicit name carrying the version.
 */
package com.e1c.g5rt.usermanager.repo.schema.v2;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V2")
final class PasswordPolicyDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 2;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v2/PasswordPolicyPatch");
    }
}
