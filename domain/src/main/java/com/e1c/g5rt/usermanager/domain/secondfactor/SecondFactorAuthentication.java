package com.e1c.g5rt.usermanager.domain.secondfactor;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The second factor authentication of a user: whether it is always asked, and the second factors
 * in the order they are tried.
 */
public final class SecondFactorAuthentication {
    private boolean useAlways;
    private List<SecondFactor> priorityList = List.of();

    private SecondFactorAuthentication() {
    }

    /**
     * Returns an authentication that is not always asked and has no second factors.
     */
    public static SecondFactorAuthentication create() {
        return new SecondFactorAuthentication();
    }

    /** Returns whether the second factor is asked at every sign-in. */
    public boolean isUseAlways() {
        return useAlways;
    }

    /** Sets whether the second factor is asked at every sign-in. */
    public void setUseAlways(boolean useAlways) {
        this.useAlways = useAlways;
    }

    /** Returns the second factors in the order they are tried, unmodifiable. */
    public List<SecondFactor> priorityList() {
        return priorityList;
    }

    /** Sets the second factors in the order they are tried; the list is copied. */
    public void setPriorityList(List<SecondFactor> priorityList) {
        G5Preconditions.checkArgumentNotNull(priorityList);
        this.priorityList = List.copyOf(priorityList);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecondFactorAuthentication other && useAlways == other.useAlways
            && priorityList.equals(other.priorityList);
    }

    @Override
    public int hashCode() {
        return 31 * Boolean.hashCode(useAlways) + priorityList.hashCode();
    }

    /**
     * Describes the authentication by its flag and the types of its factors, without their
     * parameters, since it is logged.
     */
    @Override
    public String toString() {
        return "SecondFactorAuthentication[useAlways=" + useAlways + ", priorityList="
            + priorityList.stream().map(f -> f.type().name()).collect(Collectors.joining(", ", "[", "]")) + ']';
    }
}
