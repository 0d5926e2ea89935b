/*
 * Supplies the version 17 update, made of a single code-driven PatchV17 action and no named patch.
 */
package com.e1c.g5rt.usermanager.repo.schema.v17;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V17")
final class UpdateActivationFieldsDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    return 17;
  }

  @Override
  public DatabaseVersionUpdate get() {
    // Creates a new action each time get is called.
    return DatabaseVersionUpdate.create().addPatch(new PatchV17());
  }
}
