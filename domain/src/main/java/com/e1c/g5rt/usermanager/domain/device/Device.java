package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A device of a user and the public keys registered for it, at most one of each type.
 */
public final class Device {
    private final DeviceId id;
    private final Map<PublicKeyType, ByteString> publicKeys = new EnumMap<>(PublicKeyType.class);

    private Device(DeviceId id) {
        this.id = id;
    }

    /**
     * Returns a device of the given id without keys.
     */
    public static Device of(DeviceId id) {
        G5Preconditions.checkArgumentNotNull(id);
        return new Device(id);
    }

    /** Returns the id of the device. */
    public DeviceId id() {
        return id;
    }

    /**
     * Registers the public key of the given type, replacing the one registered before.
     */
    public void register(PublicKeyType type, ByteString publicKey) {
        G5Preconditions.checkArgumentNotNull(type);
        G5Preconditions.checkArgumentNotNull(publicKey);
        publicKeys.put(type, publicKey);
    }

    /** Returns the types that have a key, unmodifiable. */
    public Set<PublicKeyType> registrationTypes() {
        return Collections.unmodifiableSet(publicKeys.keySet());
    }

    /** Returns the key of the given type, or null when none is registered. */
    @Nullable
    public ByteString getPublicKeyFor(PublicKeyType type) {
        return publicKeys.get(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device other && id.equals(other.id) && publicKeys.equals(other.publicKeys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, publicKeys);
    }
}
