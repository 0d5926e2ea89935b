/*
 * Copies gateway settings from the init configuration into the database during the version 9
 * upgrade. apply first loads every user list, then reads the init config, falling back to a
 * configurator-created bean when none is found. For each gateway section that is present, it
 * builds one parameter set per user list and inserts them all in a single batch, so every list
 * gets the same SMS and SMTP settings at order 0. A missing section inserts nothing.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

import com.e1c.chassis.config.ConfigNotFoundException;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchAction;
import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchContext;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

final class PatchV9 implements IPatchAction {

    private final IConfiguratorFactory configuratorFactory;

    PatchV9(IConfiguratorFactory configuratorFactory) {
        this.configuratorFactory = configuratorFactory;
    }

    @Override
    public void apply(IPatchContext context) {
        List<UserList> userLists = context.operations()
                .queryAll("user_list", (rs, rowNum) -> {
                            UUID listId = rs.getObject("list_id", UUID.class);
                            String name = rs.getString("name");
                            return UserList.create(UserListId.of(listId), name);
                        }
                );
        InitConfig config = readConfig();
        SmsGatewayConfig configSmsGateway = config.getSmsGateway();
        if (configSmsGateway != null) {
            List<MapSqlParameterSource> params = new ArrayList<>(userLists.size());
            for (UserList ul : userLists) {
                // The gateway is rebuilt from the config for each list, so no two rows share one
                // SmsGateway instance.
                params.add(getSmsGatewayParams(ul.userListId(), getSmsGatewayFromInitConfig(configSmsGateway)));
            }
            // Parameter keys must match the named parameters in CreateSmsGateway; the array holds
            // one set per user list.
            context.operations().batchUpdate(
                    context.loadQuery("CreateSmsGateway"),
                    params.toArray(MapSqlParameterSource[]::new)
            );
        }
        SmtpGatewayConfig configSmtpGateway = config.getSmtpGateway();
        if (configSmtpGateway != null) {
            List<MapSqlParameterSource> params = new ArrayList<>(userLists.size());
            for (UserList ul : userLists) {
                params.add(getSmtpGatewayParams(ul.userListId(), getSmtpGatewayFromInitConfig(configSmtpGateway)));
            }
            context.operations().batchUpdate(
                    context.loadQuery("CreateSmtpGateway"),
                    params.toArray(MapSqlParameterSource[]::new)
            );
        }
    }

    /**
     * serviceId takes the gateway's application id, and smsGatewayOrder is fixed at 0 for the
     * single SMS gateway each list receives here.
     */
    private MapSqlParameterSource getSmsGatewayParams(UserListId listId, SmsGateway smsGateway) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("userListId", listId.id());
        params.addValue("smsGatewayId", smsGateway.smsGatewayId().id());
        params.addValue("url", smsGateway.url());
        params.addValue("serviceId", smsGateway.applicationId());
        params.addValue("smsGatewayOrder", 0);
        return params;
    }
    private MapSqlParameterSource getSmtpGatewayParams(UserListId userListId, SmtpGateway smtpGateway) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("userListId", userListId.id());
        params.addValue("smtpGatewayId", smtpGateway.smtpGatewayId().id());
        params.addValue("server", smtpGateway.server());
        params.addValue("port", smtpGateway.port());
        params.addValue("senderAddress", smtpGateway.senderAddress());
        params.addValue("senderName", smtpGateway.senderName());
        params.addValue("allowStartTls", smtpGateway.allowStartTls());
        params.addValue("useSsl", smtpGateway.useSsl());
        params.addValue("gatewayUser", smtpGateway.user());
        params.addValue("gatewayPassword", smtpGateway.password());
        params.addValue("smtpGatewayOrder", 0);
        return params;
    }

    private SmsGateway getSmsGatewayFromInitConfig(SmsGatewayConfig config) {
        String applicationId = config.getApplicationId();
        StringBuilder urlBuilder = new StringBuilder();
        if (config.isUseTls()) {
            urlBuilder.append("https");
        } else {
            urlBuilder.append("http");
        }
        urlBuilder.append("://")
                .append(config.getHost()).append(':')
                .append(config.getPort())
                .append(config.getService() != null ? config.getService() : "");
        return SmsGateway.create(urlBuilder.toString(), applicationId);
    }

    private SmtpGateway getSmtpGatewayFromInitConfig(SmtpGatewayConfig config) {
        // STARTTLS is allowed when either startTls or useTls is set, while sslOnConnect alone
        // decides the useSsl column. Example: startTls false with useTls true gives allowStartTls
        // true.
        boolean allowStartTls = config.startTls() || config.useTls();
        SmtpAuthConfig authConfig = config.getAuth();
        String user = null;
        String password = null;
        // Without an auth section, both credentials stay null and are passed on as null.
        if (authConfig != null) {
            user = authConfig.getBasic().getUser();
            password = authConfig.getBasic().getPassword();
        }
        return SmtpGateway.create(
                config.getHost(),
                config.getPort(),
                config.getSender(),
                null,
                allowStartTls,
                config.sslOnConnect(),
                user,
                password
        );
    }

    /**
     * A missing init config is not an error: ConfigNotFoundException yields a bean from
     * createJavaBean, and that bean's gateway getters then decide whether apply inserts anything.
     */
    private InitConfig readConfig() {
        IConfigurator<InitConfig> configurator = configuratorFactory
                    .getConfigurator(InitConfig.CONFIG_NAME, InitConfig.class);
        try {
            return configurator.getConfig();
        } catch (ConfigNotFoundException e) {
            return configurator.createJavaBean(InitConfig.class);
        }
    }
}
