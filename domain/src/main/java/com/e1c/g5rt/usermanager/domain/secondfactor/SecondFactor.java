package com.e1c.g5rt.usermanager.domain.secondfactor;

import java.util.Map;

/**
 * One way of second factor authentication and its parameters.
 */
public final class SecondFactor {
    private final SecondFactorType type;
    private final Map<String, String> params;

    SecondFactor(SecondFactorType type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }

    /** Returns the way the code is delivered. */
    public SecondFactorType type() {
        return type;
    }

    /** Returns the parameters, unmodifiable. */
    public Map<String, String> params() {
        return params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecondFactor other && type == other.type && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + params.hashCode();
    }
}
