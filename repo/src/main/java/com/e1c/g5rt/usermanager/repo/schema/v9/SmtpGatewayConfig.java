/*
 * Holds the SMTP section of the init configuration and is read only through its getters. PatchV9
 * turns it into an SmtpGateway: useTls or startTls enables STARTTLS, sslOnConnect sets SSL, and a
 * missing auth section leaves the credentials null.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

public class SmtpGatewayConfig {

    private String host;
    private int port;
    private String sender;
    private boolean useTls;
    private SmtpAuthConfig auth;
    private boolean startTls;
    private boolean sslOnConnect;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getSender() {
        return sender;
    }

    public boolean useTls() {
        return useTls;
    }

    public SmtpAuthConfig getAuth() {
        return auth;
    }

    public boolean sslOnConnect() {
        return sslOnConnect;
    }

    public boolean startTls() {
        return startTls;
    }
}
