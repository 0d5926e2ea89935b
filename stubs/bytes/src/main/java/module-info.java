// Stand-in for the byte string library: ByteString as the code uses it.
/** Immutable byte strings. */
module com.e1c.g5rt.bytes {
    exports com.e1c.g5rt.bytes;
}
