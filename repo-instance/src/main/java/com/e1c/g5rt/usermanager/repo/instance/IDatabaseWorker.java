package com.e1c.g5rt.usermanager.repo.instance;

import com.e1c.chassis.app.runtime.api.ShutdownRequest;
import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseUpgradePlan;

/**
 * Starts and stops a database.
 */
public interface IDatabaseWorker {

    /**
     * Brings the database to the last version of the plan.
     *
     * @throws IllegalStateException if the database is fenced past the plan's last version
     */
    void start(DatabaseUpgradePlan plan);

    /**
     * Stops the database: closes its connection pool.
     */
    void stop(ShutdownRequest request) throws InterruptedException;
}
