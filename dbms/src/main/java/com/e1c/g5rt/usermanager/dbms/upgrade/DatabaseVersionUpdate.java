package com.e1c.g5rt.usermanager.dbms.upgrade;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * The patches that bring the database to one version, applied in the order they were added.
 */
public final class DatabaseVersionUpdate {

    private final List<Patch> patches = new ArrayList<>();

    private DatabaseVersionUpdate() {
    }

    /**
     * Creates an update without patches.
     */
    @Nonnull
    public static DatabaseVersionUpdate create() {
        return new DatabaseVersionUpdate();
    }

    /**
     * Adds the script {@code scriptName + ".sql"} beside the class that built the upgrade plan.
     */
    @Nonnull
    public DatabaseVersionUpdate addPatch(String scriptName) {
        G5Preconditions.checkArgumentNotNull(scriptName);
        patches.add(new Patch(scriptName, null));
        return this;
    }

    /**
     * Adds a patch written in Java.
     */
    @Nonnull
    public DatabaseVersionUpdate addPatch(IPatchAction action) {
        G5Preconditions.checkArgumentNotNull(action);
        patches.add(new Patch(null, action));
        return this;
    }

    List<Patch> patches() {
        return patches;
    }

    /**
     * A named script or a patch action, exactly one of them.
     */
    record Patch(@Nullable String scriptName, @Nullable IPatchAction action) {
    }
}
