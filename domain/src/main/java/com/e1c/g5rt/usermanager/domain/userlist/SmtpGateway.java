package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

/**
 * A mail server a user list sends e-mail through.
 *
 * @param smtpGatewayId the id of the gateway
 * @param server the host of the server
 * @param port the port of the server
 * @param senderAddress the address mail is sent from
 * @param senderName the name mail is sent by, or null
 * @param allowStartTls whether STARTTLS may be used
 * @param useSsl whether the connection is made over SSL
 * @param user the user to sign in as, or null
 * @param password the password of the user, or null
 */
public record SmtpGateway(GatewayId smtpGatewayId, String server, int port, String senderAddress,
                          @Nullable String senderName, boolean allowStartTls, boolean useSsl,
                          @Nullable String user, @Nullable String password) {
    /**
     * Checks the values that must be present.
     */
    public SmtpGateway {
        G5Preconditions.checkArgumentNotNull(smtpGatewayId);
        G5Preconditions.checkArgumentNotNull(server);
        G5Preconditions.checkArgumentNotNull(senderAddress);
    }

    /**
     * Returns a gateway with a new id.
     */
    public static SmtpGateway create(String server, int port, String senderAddress, @Nullable String senderName,
                                     boolean allowStartTls, boolean useSsl, @Nullable String user,
                                     @Nullable String password) {
        return new SmtpGateway(GatewayId.of(UUID.randomUUID()), server, port, senderAddress, senderName,
            allowStartTls, useSsl, user, password);
    }

    /**
     * Returns the gateway of the given id.
     */
    public static SmtpGateway create(GatewayId smtpGatewayId, String server, int port, String senderAddress,
                                     @Nullable String senderName, boolean allowStartTls, boolean useSsl,
                                     @Nullable String user, @Nullable String password) {
        return new SmtpGateway(smtpGatewayId, server, port, senderAddress, senderName, allowStartTls, useSsl,
            user, password);
    }

    /**
     * Describes the gateway without its password.
     */
    @Override
    public String toString() {
        return "SmtpGateway[" + smtpGatewayId.id() + ", " + server + ':' + port + ", " + senderAddress + ']';
    }
}
