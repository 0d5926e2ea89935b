/*
 * Supplies database version 5 as an update with the single named patch
 * v5/AddPersonalDataInMessages; the supplier holds no state, so each get() call starts again from
 * DatabaseVersionUpdate.create().
 */
package com.e1c.g5rt.usermanager.repo.schema.v5;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V5")
final class AddPersonalDataInMessagesDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 5;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v5/AddPersonalDataInMessages");
    }
}
