// Stand-in for the crypto utilities library: hashes, salts and keys as stored text.
/** Hashes, salts and keys with their text forms. */
module com.e1c.g5rt.utils.crypto {
    exports com.e1c.g5rt.utils.crypto;
}
