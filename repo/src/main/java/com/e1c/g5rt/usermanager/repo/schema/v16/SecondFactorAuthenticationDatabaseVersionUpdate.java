/*
 * Supplies the version 16 update, made of the single named patch "v16/SecondFactorAuthentication".
 */
package com.e1c.g5rt.usermanager.repo.schema.v16;

import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseVersionUpdate;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;

import org.springframework.stereotype.Component;

@Component("UserManager.DatabaseVersionUpdate.V16")
final class SecondFactorAuthenticationDatabaseVersionUpdate implements IDatabaseVersionUpdateSupplier {
  @Override
  public int version() {
    // This is the sort key for plan ordering, so it places this update after version 15.
    return 16;
  }

  @Override
  public DatabaseVersionUpdate get() {
    return DatabaseVersionUpdate.create().addPatch("v16/SecondFactorAuthentication");
  }
}
