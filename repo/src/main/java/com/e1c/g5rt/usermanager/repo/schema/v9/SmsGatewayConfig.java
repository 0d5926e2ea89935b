package com.e1c.g5rt.usermanager.repo.schema.v9;

import com.e1c.annotations.Nullable;

/**
 * SMS section of the init config. host, port, service and useTls make up the gateway URL.
 */
public class SmsGatewayConfig {

    private String host;
    private int port;
    @Nullable
    private String service;
    private String applicationId;
    private boolean useTls;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Nullable
    public String getService() {
        return service;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isUseTls() {
        return useTls;
    }
}
