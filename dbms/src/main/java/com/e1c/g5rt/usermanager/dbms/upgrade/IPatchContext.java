package com.e1c.g5rt.usermanager.dbms.upgrade;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;

/**
 * What a patch action may use while it is applied.
 */
public interface IPatchContext {

    /**
     * The JDBC operations inside the transaction of the update.
     */
    @Nonnull
    IExtendedJdbcOperations operations();

    /**
     * Returns the text of {@code name + ".sql"} beside the patch action's class.
     *
     * @throws IllegalStateException if there is no such query
     */
    @Nonnull
    String loadQuery(String name);
}
