/*
 * Supplies the version 14 update, which consists of the named patch "v14/UserEsiaAccount".
 */
package com.e1c.g5rt.usermanager.repo.schema.v14;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V14")
final class EsiaSupportDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // This value sets the update's position after the initializer sorts by version.
    return 14;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v14/UserEsiaAccount");
  }
}
