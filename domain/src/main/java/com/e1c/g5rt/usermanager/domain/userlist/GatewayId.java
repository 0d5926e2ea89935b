package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

/**
 * The id of an SMS or SMTP gateway.
 *
 * @param id the UUID of the gateway
 */
public record GatewayId(UUID id) {
    /**
     * Checks the id.
     */
    public GatewayId {
        G5Preconditions.checkArgumentNotNull(id);
    }

    /**
     * Returns the gateway id of the given UUID.
     */
    public static GatewayId of(UUID id) {
        return new GatewayId(id);
    }
}
