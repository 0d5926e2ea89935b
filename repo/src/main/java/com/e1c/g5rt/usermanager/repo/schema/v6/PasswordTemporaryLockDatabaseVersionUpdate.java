/*
 * Registered as Spring bean UserManager.DatabaseVersionUpdate.V6 and reports version 6 from
 * version(); get() yields an update holding the single named patch v6/PasswordTemporaryLock.
 */
package com.e1c.g5rt.usermanager.repo.schema.v6;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V6")
class PasswordTemporaryLockDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Override
    public int version() {
        return 6;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v6/PasswordTemporaryLock");
    }

}
