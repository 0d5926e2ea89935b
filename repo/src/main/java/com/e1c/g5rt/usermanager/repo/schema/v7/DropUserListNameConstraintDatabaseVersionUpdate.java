/*
 * Supplies database version 7 as an update of five named patches, added in the order written, from
 * v7/CreateNewNameColumn to v7/CreateIndexOnNameColumn; each addPatch call returns the update so
 * the calls chain, and that chain order is the order in which the patches are added.
 */
package com.e1c.g5rt.usermanager.repo.schema.v7;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V7")
final class DropUserListNameConstraintDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 7;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v7/CreateNewNameColumn")
                .addPatch("v7/CopyUserListNamesToNewColumn")
                .addPatch("v7/DropOldNameColumn")
                .addPatch("v7/RenameNameColumn")
                .addPatch("v7/CreateIndexOnNameColumn");
    }
}
