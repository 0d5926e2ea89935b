package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * One way of activation of a user list, on or off.
 */
public final class Activation {
    private final ActivationType activationType;
    private final boolean enabled;

    private Activation(ActivationType activationType, boolean enabled) {
        G5Preconditions.checkArgumentNotNull(activationType);
        this.activationType = activationType;
        this.enabled = enabled;
    }

    /** Returns the given way of activation, turned on. */
    public static Activation on(ActivationType activationType) {
        return new Activation(activationType, true);
    }

    /** Returns the given way of activation, turned off. */
    public static Activation off(ActivationType activationType) {
        return new Activation(activationType, false);
    }

    /** Returns the way of activation. */
    public ActivationType getActivationType() {
        return activationType;
    }

    /** Returns whether this way is turned on. */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Activation other && activationType == other.activationType && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return activationType.hashCode() * 2 + (enabled ? 1 : 0);
    }
}
