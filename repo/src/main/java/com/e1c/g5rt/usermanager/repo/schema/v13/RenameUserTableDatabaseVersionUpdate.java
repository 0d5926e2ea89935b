/*
 * Supplies the version 13 update, a single named patch, "v13/RenameUserTable".
 */
package com.e1c.g5rt.usermanager.repo.schema.v13;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V13")
final class RenameUserTableDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // This value sets the update's position after the initializer sorts by version.
    return 13;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v13/RenameUserTable");
  }
}
