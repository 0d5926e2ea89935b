package com.e1c.g5rt.usermanager.dbms.upgrade;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;
import com.e1c.g5rt.usermanager.dbms.query.IQueryLoader;
import com.e1c.g5rt.usermanager.dbms.query.ResourceQueryLoader;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * The ordered database version updates, version 1 first, with the class beside which their
 * scripts lie (the anchor: the class that called {@link #builder()}).
 */
public final class DatabaseUpgradePlan {

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private static final IQueryLoader LOADER = new ResourceQueryLoader();

    private final Class<?> anchor;
    private final List<DatabaseVersionUpdate> updates;
    private final Set<Integer> fencedVersions;

    private DatabaseUpgradePlan(Builder builder) {
        this.anchor = builder.anchor;
        this.updates = List.copyOf(builder.updates);
        this.fencedVersions = Set.copyOf(builder.fencedVersions);
    }

    /**
     * Starts a plan whose scripts lie beside the calling class.
     */
    @Nonnull
    public static Builder builder() {
        return new Builder(WALKER.getCallerClass());
    }

    /**
     * The version the plan brings the database to; 0 for a plan without updates.
     */
    public int lastVersion() {
        return updates.size();
    }

    /**
     * Tells whether a forward-compatibility fence stands before the update to the version: a
     * database at that version or past it may not be used by a program whose plan ends earlier.
     */
    public boolean isFenced(int version) {
        return fencedVersions.contains(version);
    }

    /**
     * Applies the patches of the update to the version, in order, with the given operations (the
     * caller holds the transaction).
     *
     * @param version from 1 to {@link #lastVersion()}
     */
    public void applyUpdate(int version, IExtendedJdbcOperations operations) {
        G5Preconditions.checkArgumentNotNull(operations);
        for (DatabaseVersionUpdate.Patch patch : updates.get(version - 1).patches()) {
            if (patch.scriptName() != null) {
                runScript(patch.scriptName(), operations);
            } else {
                final IPatchAction action = patch.action();
                action.apply(new IPatchContext() {
                    @Override
                    public IExtendedJdbcOperations operations() {
                        return operations;
                    }

                    @Override
                    public String loadQuery(String name) {
                        return LOADER.load(action.getClass(), name);
                    }
                });
            }
        }
    }

    /**
     * Runs the script {@code name + ".sql"} beside the anchor class, statement by statement.
     */
    public void runScript(String name, IExtendedJdbcOperations operations) {
        G5Preconditions.checkArgumentNotNull(name);
        G5Preconditions.checkArgumentNotNull(operations);
        final byte[] script = LOADER.load(anchor, name).getBytes(StandardCharsets.UTF_8);
        final EncodedResource resource = new EncodedResource(
                new ByteArrayResource(script, name + ".sql beside " + anchor.getName()), StandardCharsets.UTF_8);
        operations.getJdbcOperations().execute((ConnectionCallback<Void>) connection -> {
            ScriptUtils.executeSqlScript(connection, resource);
            return null;
        });
    }

    /**
     * Collects the updates of a plan.
     */
    public static final class Builder {

        private final Class<?> anchor;
        private final List<DatabaseVersionUpdate> updates = new ArrayList<>();
        private final Set<Integer> fencedVersions = new HashSet<>();
        private boolean fenceNext;

        private Builder(Class<?> anchor) {
            this.anchor = anchor;
        }

        /**
         * Adds the update to the next version, counting from 1.
         */
        @Nonnull
        public Builder nextUpdate(DatabaseVersionUpdate update) {
            G5Preconditions.checkArgumentNotNull(update);
            updates.add(update);
            if (fenceNext) {
                fencedVersions.add(updates.size());
                fenceNext = false;
            }
            return this;
        }

        /**
         * Puts a forward-compatibility fence before the next update added.
         */
        @Nonnull
        public Builder forwardCompatibilityFence() {
            fenceNext = true;
            return this;
        }

        /**
         * Builds the plan.
         */
        @Nonnull
        public DatabaseUpgradePlan build() {
            return new DatabaseUpgradePlan(this);
        }
    }
}
