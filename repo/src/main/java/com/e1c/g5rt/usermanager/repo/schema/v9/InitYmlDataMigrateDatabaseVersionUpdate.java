/*
 * Supplies database version 9 as an update that first adds the named patch
 * v9/NullableCredentialsInSmtpGateway and then a PatchV9 code patch. Spring injects the
 * configurator factory into a field and get() hands it to PatchV9, so get() needs the bean the
 * container has built.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V9")
final class InitYmlDataMigrateDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {

    @Autowired
    private IConfiguratorFactory cf;

    @Override
    public int version() {
        return 9;
    }

    @Override
    public DatabaseVersionUpdate get() {
        return DatabaseVersionUpdate.create()
                .addPatch("v9/NullableCredentialsInSmtpGateway")
                .addPatch(new PatchV9(cf));
    }
}
