package com.e1c.g5rt.usermanager.dbms.query;

import com.e1c.annotations.Nonnull;

/**
 * Loads SQL queries kept as resources beside the classes that run them.
 */
public interface IQueryLoader {

    /**
     * Returns the text of {@code name + ".sql"} in the package of the anchor class.
     *
     * @param anchor the class whose package holds the query; that package must be open to the
     *               dbms module
     * @param name   the query name, relative to the anchor's package (e.g. {@code "v1/Patch"})
     * @return the query text
     * @throws IllegalStateException if there is no such query
     */
    @Nonnull
    String load(Class<?> anchor, String name);
}
