package com.e1c.g5rt.usermanager.domain.secondfactor;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates second factors.
 */
public final class SecondFactorCreator {
    private SecondFactorCreator() {
    }

    /**
     * Returns the second factor of the given type and parameters; the parameters are copied.
     */
    public static SecondFactor create(SecondFactorType type, Map<String, String> params) {
        G5Preconditions.checkArgumentNotNull(type);
        G5Preconditions.checkArgumentNotNull(params);
        return new SecondFactor(type, Collections.unmodifiableMap(new LinkedHashMap<>(params)));
    }
}
