package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;

/**
 * User list's sms gateways repository.
 */
public interface IUserListSmsGatewaysRepository {

    /**
     * Create sms gateway.
     */
    void create(UserListId listId, SmsGateway smsGateway, int order);

    /**
     * Create list of sms gateways.
     */
    void createAll(UserListId listId, List<SmsGateway> smsGateways);

    /**
     * find list of sms gateways.
     */
    @Nonnull
    List<SmsGateway> find(UserListId listId);

    /**
     * delete sms gateway.
     */
    void delete(UserListId listId, GatewayId smsGatewayId);

    /**
     * delete all list sms gateway.
     */
    void deleteAll(UserListId listId);

    /**
     * update sms gateway.
     */
    void update(UserListId listId, SmsGateway smsGateway);

    /**
     * update sms gateways list.
     */
    void updateAll(UserListId listId, List<SmsGateway> smsGateways);

}
