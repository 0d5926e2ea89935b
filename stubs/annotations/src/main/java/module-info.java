// Stand-in for the nullness annotations library: the three annotations the code uses.
/** Nullness annotations, for documentation only. */
module com.e1c.annotations {
    exports com.e1c.annotations;
}
