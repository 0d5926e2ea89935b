package com.e1c.g5rt.usermanager.repo.instance;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;

import java.util.function.Supplier;

/**
 * Supplies the update of the user manager database to one version.
 */
public interface IDatabaseVersionUpdateSupplier extends Supplier<DatabaseVersionUpdate> {

    /**
     * The version the update brings the database to.
     */
    int version();

    /**
     * Tells whether an older program may not use the database once this update is applied.
     */
    default boolean breakForwardCompatibility() {
        return false;
    }
}
