/*
 * Supplies the version 11 update, which consists only of the named patch
 * "v11/NeedConfirmUserFields".
 */
package com.e1c.g5rt.usermanager.repo.schema.v11;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V11")
final class NeedConfirmFieldsDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // This is the sort key for plan ordering; it must stay unique and greater than 10.
    return 11;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v11/NeedConfirmUserFields");
  }
}
