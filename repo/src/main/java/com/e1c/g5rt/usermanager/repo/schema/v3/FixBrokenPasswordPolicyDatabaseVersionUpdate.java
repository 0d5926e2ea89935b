/*
 * Supplies database version 3 as an update whose single patch is a code patch, PatchV3; each get()
 * call builds a new PatchV3, so separate calls never share its stored context.
 */
package com.e1c.g5rt.usermanager.repo.schema.v3;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V3")
class FixBrokenPasswordPolicyDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 3;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch(new PatchV3());
    }
}
