package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

/**
 * A gateway a user list sends SMS through.
 *
 * @param smsGatewayId the id of the gateway
 * @param url the address of the gateway
 * @param applicationId the id the list is known by at the gateway, null when it needs none
 */
public record SmsGateway(GatewayId smsGatewayId, String url, @Nullable String applicationId) {
    /**
     * Checks the values that must be present.
     */
    public SmsGateway {
        G5Preconditions.checkArgumentNotNull(smsGatewayId);
        G5Preconditions.checkArgumentNotNull(url);
    }

    /**
     * Returns a gateway with a new id.
     */
    public static SmsGateway create(String url, @Nullable String applicationId) {
        return new SmsGateway(GatewayId.of(UUID.randomUUID()), url, applicationId);
    }

    /**
     * Returns the gateway of the given id.
     */
    public static SmsGateway create(GatewayId smsGatewayId, String url, @Nullable String applicationId) {
        return new SmsGateway(smsGatewayId, url, applicationId);
    }
}
