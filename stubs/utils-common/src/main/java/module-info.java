// Stand-in for the common utilities library: the argument check the code uses.
/** Common utilities. */
module com.e1c.g5rt.utils.common {
    exports com.e1c.g5rt.utils.common;
}
