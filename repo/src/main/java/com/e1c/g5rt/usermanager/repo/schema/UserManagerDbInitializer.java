/*
 * Builds a database upgrade plan from every injected version-update supplier and starts the user
 * manager database with it during lifecycle activation, then stops the database on deactivation.
 * Suppliers are ordered by version, and a compatibility fence is placed before each supplier that
 * asks for one.
 */
package com.e1c.g5rt.usermanager.repo.schema;

import com.e1c.chassis.app.lifecycle.api.Activate;
import com.e1c.chassis.app.lifecycle.api.Deactivate;
import com.e1c.chassis.app.lifecycle.api.LifecycleGroup;
import com.e1c.chassis.app.runtime.api.ShutdownRequest;
import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseUpgradePlan;
import com.e1c.g5rt.usermanager.instance.lifecycle.ServerLifecycle;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseVersionUpdateSupplier;
import com.e1c.g5rt.usermanager.repo.instance.IDatabaseWorker;
import com.e1c.g5rt.usermanager.repo.instance.UserManagerDs;

import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("UserManager.DbInitializer")
public class UserManagerDbInitializer {

  @UserManagerDs
  @Autowired
  private IDatabaseWorker databaseWorker;

  @Autowired
  private List<IDatabaseVersionUpdateSupplier> updates;

  @Activate
  @LifecycleGroup("InfrastructureComponents-Init")
  void activate() {
    ServerLifecycle.LC_LOG.debug("An upgrade plan for the user manager database will be created.");
    final DatabaseUpgradePlan.Builder builder = DatabaseUpgradePlan.builder();
    // Sorts the injected list in place, lowest version first. List.sort is stable, so suppliers
    // with equal versions keep their injection order.
    updates.sort(Comparator.comparingInt(IDatabaseVersionUpdateSupplier::version));
    updates.forEach(updater -> {
      // The fence goes in before the update itself. For example, versions 14, 15 and 16, where
      // only 15 breaks compatibility, give 14, fence, 15, 16.
      if (updater.breakForwardCompatibility()) {
        builder.forwardCompatibilityFence();
      }
      builder.nextUpdate(updater.get());
    });

    ServerLifecycle.LC_LOG.debug("The user manager database will be started with the upgrade plan.");
    databaseWorker.start(builder.build());
    ServerLifecycle.LC_LOG.debug("The user manager database has been started.");
  }

  @Deactivate
  @LifecycleGroup("InfrastructureComponents-Init")
  void deactivate(final ShutdownRequest request) throws InterruptedException {
    databaseWorker.stop(request);
    ServerLifecycle.LC_LOG.debug("The user manager database has been stopped.");
  }

}
