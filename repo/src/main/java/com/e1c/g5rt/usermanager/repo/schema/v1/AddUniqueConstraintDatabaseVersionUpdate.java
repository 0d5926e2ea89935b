/*
 * Supplies the version 1 update, a single patch registered by its name.
 */
package com.e1c.g5rt.usermanager.repo.schema.v1;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V1")
final class AddUniqueConstraintDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // The initializer sorts suppliers by this number, so it sets where this update falls in the
    // plan.
    return 1;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v1/AddUniqueConstraints");
  }
}
