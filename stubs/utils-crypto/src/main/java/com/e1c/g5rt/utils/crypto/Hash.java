// Stand-in for the crypto utilities library: a hash and its algorithm.
package com.e1c.g5rt.utils.crypto;

/** A hash made with an algorithm; {@link #toString()} gives its Base64 text. */
public abstract class Hash extends Base64Value {

    private final HashingAlgorithm algorithm;

    Hash(String text, HashingAlgorithm algorithm) {
        super(text);
        this.algorithm = algorithm;
    }

    /** The algorithm the hash was made with. */
    public HashingAlgorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && algorithm == ((Hash) o).algorithm;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + algorithm.hashCode();
    }

    @Override
    public String toString() {
        return text();
    }
}
