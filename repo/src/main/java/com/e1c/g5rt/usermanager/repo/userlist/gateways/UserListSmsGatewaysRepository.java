/*
 * Keeps the SMS gateways attached to a user list, identified by list id and gateway id, running
 * named queries looked up by key with the inherited query(...) on jdbcOperations. Inserts and
 * reordering bind a zero-based order taken from the gateway's position in the given list, while
 * the single-gateway update binds no order. Rows from find go through SmsGatewaysRowMapper, and
 * every write except the deletes builds its parameters with getParams, so the parameter names stay
 * the same across queries.
 */
package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * User list's sms gateways repository.
 */
@Repository("UserManager.UserListSmsGatewaysRepository")
class UserListSmsGatewaysRepository extends UserManagerBaseDbRepository
        implements IUserListSmsGatewaysRepository {

    /**
     * The mapper holds no state, so one instance serves every find call.
     */
    private final RowMapper<SmsGateway> rowMapper = new SmsGatewaysRowMapper();

    @Override
    public void create(UserListId listId, SmsGateway smsGateway, int order) {
        jdbcOperations.update(query("CreateSmsGateway"), getParams(listId, smsGateway, order));
    }

    @Override
    public void createAll(UserListId listId, List<SmsGateway> smsGateways) {
        // Issues one insert per gateway rather than a batch; the index becomes the order, so
        // gateways [A, B, C] get orders 0, 1 and 2.
        for (int i = 0; i < smsGateways.size(); i++) {
            jdbcOperations.update(query("CreateSmsGateway"), getParams(listId, smsGateways.get(i), i));

        }
    }

    @Nonnull
    @Override
    public List<SmsGateway> find(UserListId listId) {
        // Rejects a null listId before the query parameters are built.
        G5Preconditions.checkArgumentNotNull(listId);
        return jdbcOperations.query(query("GetSmsGateways"), Map.of("userListId", listId.id()), rowMapper);
    }

    @Override
    public void delete(UserListId listId, GatewayId smsGatewayId) {
        jdbcOperations.update(query("DeleteSmsGateway"),
                Map.of("userListId", listId.id(), "smsGatewayId", smsGatewayId.id()));
    }

    @Override
    public void deleteAll(UserListId listId) {
        jdbcOperations.update(query("DeleteAllSmsGateways"), Map.of("userListId", listId.id()));
    }

    @Override
    public void update(UserListId listId, SmsGateway smsGateway) {
        // A null order leaves smsGatewayOrder out of the parameters, so this update binds no order
        // value.
        jdbcOperations.update(query("UpdateSmsGateway"), getParams(listId, smsGateway, null));
    }

    @Override
    public void updateAll(UserListId listId, List<SmsGateway> smsGateways) {
        MapSqlParameterSource[] params = new MapSqlParameterSource[smsGateways.size()];
        for (int i = 0; i < smsGateways.size(); i++) {
            params[i] = getParams(listId, smsGateways.get(i), i);
        }
        // All gateways go in a single batch with their index as order, e.g. a list [A, B] binds A
        // with 0 and B with 1.
        jdbcOperations.batchUpdate(query("UpdateSmsGatewayWithOrder"), params);
    }

    /**
     * order is an Integer so update can pass null to skip the order parameter, while the create
     * and updateAll paths always pass the list index.
     */
    private MapSqlParameterSource getParams(UserListId listId, SmsGateway smsGateway, Integer order) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("userListId", listId.id());
        params.addValue("smsGatewayId", smsGateway.smsGatewayId().id());
        params.addValue("url", smsGateway.url());
        params.addValue("serviceId", smsGateway.applicationId());
        if (order != null) {
            params.addValue("smsGatewayOrder", order);
        }
        return params;
    }
}
