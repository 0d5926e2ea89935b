/*
 * Supplies the version 15 update, a single named patch, and marks it as breaking forward
 * compatibility.
 */
package com.e1c.g5rt.usermanager.repo.schema.v15;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V15")
final class ClearUserPasswordHistoryDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    return 15;
  }

  @Override
  public boolean breakForwardCompatibility() {
    // Returning true makes the initializer add a forward-compatibility fence right before this
    // update in the plan.
    return true;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v15/ClearUserPasswordHistory");
  }
}
