/*
 * Keeps the SMTP gateways attached to a user list, identified by list id and gateway id, through
 * named queries looked up by key with the inherited query(...) and run on jdbcOperations. Inserts
 * and updateAll bind a zero-based order equal to each gateway's position in the given list, while
 * the single-gateway update binds no order. find maps rows through SmtpGatewaysRowMapper, and
 * every write except the deletes uses getParams, whose parameter names line up with the column
 * names the mapper reads.
 */
package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * User list's smtp gateways repository.
 */
@Repository("UserManager.UserListSmtpGatewaysRepository")
class UserListSmtpGatewaysRepository extends UserManagerBaseDbRepository
        implements IUserListSmtpGatewaysRepository {

    /**
     * The mapper has no fields, so one shared instance is used by every find call.
     */
    private final RowMapper<SmtpGateway> rowMapper = new SmtpGatewaysRowMapper();

    @Override
    public void create(UserListId listId, SmtpGateway smtpGateway, int order) {
        jdbcOperations.update(query("CreateSmtpGateway"), getParams(listId, smtpGateway, order));
    }

    @Override
    public void createAll(UserListId listId, List<SmtpGateway> smtpGateways) {
        // Runs one insert per gateway instead of a batch; index i is bound as the order, so the
        // first gateway gets 0.
        for (int i = 0; i < smtpGateways.size(); i++) {
            jdbcOperations.update(query("CreateSmtpGateway"), getParams(listId, smtpGateways.get(i), i));

        }
    }

    @Nonnull
    @Override
    public List<SmtpGateway> find(UserListId listId) {
        // A null listId is rejected here before listId.id() is called.
        G5Preconditions.checkArgumentNotNull(listId);
        return jdbcOperations.query(query("GetSmtpGateways"), Map.of("userListId", listId.id()), rowMapper);
    }

    @Override
    public void delete(UserListId listId, GatewayId smtpGatewayId) {
        jdbcOperations.update(query("DeleteSmtpGateway"),
                Map.of("userListId", listId.id(), "smtpGatewayId", smtpGatewayId.id()));
    }

    @Override
    public void deleteAll(UserListId listId) {
        jdbcOperations.update(query("DeleteAllSmtpGateways"), Map.of("userListId", listId.id()));
    }

    @Override
    public void update(UserListId listId, SmtpGateway smtpGateway) {
        // order is null here, so smtpGatewayOrder is not bound and only the connection and sender
        // fields are sent.
        MapSqlParameterSource params = getParams(listId, smtpGateway, null);
        jdbcOperations.update(query("UpdateSmtpGateway"), params);
    }

    @Override
    public void updateAll(UserListId listId, List<SmtpGateway> smtpGateways) {
        MapSqlParameterSource[] params = new MapSqlParameterSource[smtpGateways.size()];
        for (int i = 0; i < smtpGateways.size(); i++) {
            params[i] = getParams(listId, smtpGateways.get(i), i);
        }
        // The whole list is sent as one batch with each entry's index as its order, e.g. [X, Y, Z]
        // binds orders 0, 1 and 2.
        jdbcOperations.batchUpdate(query("UpdateSmtpGatewayWithOrder"), params);
    }

    private MapSqlParameterSource getParams(UserListId userListId, SmtpGateway smtpGateway, Integer order) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("userListId", userListId.id());
        params.addValue("smtpGatewayId", smtpGateway.smtpGatewayId().id());
        params.addValue("server", smtpGateway.server());
        // The port and both flags are bound exactly as held by the SmtpGateway, with no range or
        // consistency check in this method.
        params.addValue("port", smtpGateway.port());
        params.addValue("senderAddress", smtpGateway.senderAddress());
        params.addValue("senderName", smtpGateway.senderName());
        params.addValue("allowStartTls", smtpGateway.allowStartTls());
        params.addValue("useSsl", smtpGateway.useSsl());
        params.addValue("gatewayUser", smtpGateway.user());
        params.addValue("gatewayPassword", smtpGateway.password());

        // Only callers that pass an order bind smtpGatewayOrder, which lets the same builder serve
        // both the ordered and the unordered queries.
        if (order != null) {
            params.addValue("smtpGatewayOrder", order);
        }
        return params;
    }
}
