/*
 * Holds the optional SMTP and SMS gateway sections read from the configuration named init; either
 * getter may return null when its section is absent.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

import com.e1c.annotations.Nullable;

public class InitConfig {

    public static final String CONFIG_NAME = "init";

    @Nullable
    private SmtpGatewayConfig smtpGateway;
    @Nullable
    private SmsGatewayConfig smsGateway;

    @Nullable
    public SmtpGatewayConfig getSmtpGateway() {
        return smtpGateway;
    }

    @Nullable
    public SmsGatewayConfig getSmsGateway() {
        return smsGateway;
    }
}
