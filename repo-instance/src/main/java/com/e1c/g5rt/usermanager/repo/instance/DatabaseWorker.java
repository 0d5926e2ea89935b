/*
 * Brings the database to the last version of an upgrade plan and closes its connection pool on
 * shutdown. The first transaction creates the version table if needed and reads the version and
 * fence; on an empty database it also runs the initial schema script and records version 0. Next,
 * a fence beyond the plan's last version stops start with an error. Each later update runs in its
 * own transaction together with the new version and fence, so a failure rolls back that update and
 * keeps every earlier one.
 */
package com.e1c.g5rt.usermanager.repo.instance;

import com.e1c.chassis.app.runtime.api.ShutdownRequest;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;
import com.e1c.g5rt.usermanager.dbms.upgrade.DatabaseUpgradePlan;
import com.e1c.g5rt.usermanager.instance.lifecycle.ServerLifecycle;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Map;

import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Keeps the schema version and the forward-compatibility fence in the table
 * {@code usermanager_db_version} (one row: {@code version}, {@code fence}) and upgrades the
 * database one update, one transaction at a time.
 */
final class DatabaseWorker implements IDatabaseWorker {

    /**
     * IF NOT EXISTS lets every start run this statement, whether or not the table is already
     * there.
     */
    private static final String CREATE_VERSION_TABLE =
            "CREATE TABLE IF NOT EXISTS usermanager_db_version (version INT NOT NULL, fence INT NOT NULL)";
    private static final String SELECT_VERSION = "SELECT version, fence FROM usermanager_db_version";
    private static final String INSERT_VERSION =
            "INSERT INTO usermanager_db_version (version, fence) VALUES (:version, :fence)";
    /**
     * No WHERE clause: the table holds one row, so this updates it.
     */
    private static final String UPDATE_VERSION =
            "UPDATE usermanager_db_version SET version = :version, fence = :fence";

    private final HikariDataSource dataSource;
    private final IExtendedJdbcOperations operations;
    private final TransactionTemplate transactions;

    DatabaseWorker(HikariDataSource dataSource, IExtendedJdbcOperations operations) {
        this.dataSource = dataSource;
        this.operations = operations;
        // The transaction manager uses the same pool as operations, so the statements run in the
        // template's transactions.
        this.transactions = new TransactionTemplate(new DataSourceTransactionManager(dataSource));
    }

    @Override
    public void start(DatabaseUpgradePlan plan) {
        G5Preconditions.checkArgumentNotNull(plan);
        // The version and fence are returned as a two-element array: index 0 is the version, index
        // 1 the fence.
        final int[] stored = transactions.execute(status -> readOrCreateVersion(plan));
        int version = stored[0];
        int fence = stored[1];
        final int last = plan.lastVersion();
        // For example fence 7 against a plan ending at 5 throws, since some update up to 7 was
        // fenced and this plan doesn't have it. A fence equal to last passes.
        if (fence > last) {
            throw new IllegalStateException("The user manager database has version " + version
                    + ", fenced at version " + fence + ", which this program cannot use: its last version is " + last);
        }
        ServerLifecycle.LC_LOG.info("The user manager database has version {}; the plan ends at version {}.",
                version, last);
        while (version < last) {
            final int next = version + 1;
            // The fence moves up to a fenced update's version and stays put otherwise. From
            // version 2 with fence 0, a fenced update 3 sets the fence to 3, and an unfenced
            // update 4 keeps it at 3.
            final int nextFence = plan.isFenced(next) ? next : fence;
            transactions.executeWithoutResult(status -> {
                plan.applyUpdate(next, operations);
                // Written in the same transaction as the update, so the stored version never
                // differs from the updates actually committed.
                operations.update(UPDATE_VERSION, Map.of("version", next, "fence", nextFence));
            });
            ServerLifecycle.LC_LOG.info("The user manager database has been upgraded to version {}.", next);
            // The local values advance only after the commit; an exception leaves the transaction
            // rolled back and propagates out of start.
            version = next;
            fence = nextFence;
        }
    }

    /**
     * Returns the stored version and fence; on a database without them creates the version table
     * and the initial schema, at version 0.
     */
    private int[] readOrCreateVersion(DatabaseUpgradePlan plan) {
        operations.getJdbcOperations().execute(CREATE_VERSION_TABLE);
        // No row means an empty database, so the initial schema is created in this same
        // transaction.
        return operations.findEntity(SELECT_VERSION, Map.of(),
                        (rs, rowNum) -> new int[] {rs.getInt("version"), rs.getInt("fence")})
                .orElseGet(() -> {
                    ServerLifecycle.LC_LOG.info("The user manager database is empty; its initial schema will be created.");
                    plan.runScript("InitialSchema", operations);
                    operations.update(INSERT_VERSION, Map.of("version", 0, "fence", 0));
                    // Matches the row just inserted, so start continues as if it had read it.
                    return new int[] {0, 0};
                });
    }

    @Override
    public void stop(ShutdownRequest request) {
        // Closing the pool ends the connections that operations and the transaction manager draw
        // from.
        dataSource.close();
        ServerLifecycle.LC_LOG.info("The user manager database pool has been closed: {}.", request);
    }
}
