/*
 * Supplies the version 12 update, which combines a named patch with a code-driven patch.
 */
package com.e1c.g5rt.usermanager.repo.schema.v12;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V12")
final class LocalAccountServiceTypeDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    return 12;
  }

  @Override
  public DatabaseVersionUpdate get() {
    // The named patch is added before the PatchV12 action, so the action runs against whatever
    // that patch has already applied.
    return DatabaseVersionUpdate.create()
        .addPatch("v12/LocalAccountServiceType")
        .addPatch(new PatchV12());
  }
}
