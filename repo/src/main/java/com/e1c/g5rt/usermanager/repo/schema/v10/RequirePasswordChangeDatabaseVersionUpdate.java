/*
 * Supplies the version 10 update, made of the one named patch "v10/RequirePasswordChange".
 */
package com.e1c.g5rt.usermanager.repo.schema.v10;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V10")
final class RequirePasswordChangeDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // This is the sort key the initializer uses, so it places this update after version 1 and
    // before 11.
    return 10;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create()
        .addPatch("v10/RequirePasswordChange");
  }
}
