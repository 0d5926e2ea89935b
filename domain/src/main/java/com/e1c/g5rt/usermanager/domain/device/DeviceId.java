package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * The id of a device.
 */
public final class DeviceId {
    private final String id;

    private DeviceId(String id) {
        this.id = id;
    }

    /**
     * Returns the device id of the given text.
     *
     * @throws IllegalArgumentException when the text is blank
     */
    public static DeviceId parse(String id) {
        G5Preconditions.checkArgumentNotNull(id);
        if (id.isBlank()) {
            throw new IllegalArgumentException("Blank device id");
        }
        return new DeviceId(id);
    }

    /**
     * Returns the text of the id, as {@link #parse} takes it.
     */
    public String asString() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceId other && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
