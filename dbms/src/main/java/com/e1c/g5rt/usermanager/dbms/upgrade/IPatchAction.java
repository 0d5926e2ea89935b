package com.e1c.g5rt.usermanager.dbms.upgrade;

/**
 * A patch written in Java, applied inside the transaction of its database version update.
 */
@FunctionalInterface
public interface IPatchAction {

    /**
     * Applies the patch.
     */
    void apply(IPatchContext context);
}
