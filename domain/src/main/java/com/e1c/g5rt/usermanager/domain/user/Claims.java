package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The claims of a user: the data each account service gave about it.
 */
public final class Claims {
    private static final Claims EMPTY = new Claims(Map.of());

    private final Map<AccountServiceType, Object> values;

    private Claims(Map<AccountServiceType, Object> values) {
        this.values = values;
    }

    /**
     * Returns claims without data.
     */
    public static Claims empty() {
        return EMPTY;
    }

    /**
     * Returns the claims of one account service.
     */
    public static Claims of(AccountServiceType accountServiceType, Map<String, String> values) {
        G5Preconditions.checkArgumentNotNull(accountServiceType);
        G5Preconditions.checkArgumentNotNull(values);
        return of(Map.of(accountServiceType, Collections.unmodifiableMap(new LinkedHashMap<>(values))));
    }

    /**
     * Returns the claims of the given data by account service.
     */
    public static Claims of(Map<AccountServiceType, Object> values) {
        G5Preconditions.checkArgumentNotNull(values);
        return new Claims(Collections.unmodifiableMap(new LinkedHashMap<>(values)));
    }

    /**
     * Returns the data by account service, unmodifiable.
     */
    public Map<AccountServiceType, Object> asMap() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Claims other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Claims" + values;
    }
}
