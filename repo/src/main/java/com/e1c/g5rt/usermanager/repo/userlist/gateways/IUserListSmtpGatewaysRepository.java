package com.e1c.g5rt.usermanager.repo.userlist.gateways;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.userlist.GatewayId;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;

/**
 * User list's smtp gateways repository.
 */
public interface IUserListSmtpGatewaysRepository {

    /**
     * Create smtp gateway.
     */
    void create(UserListId listId, SmtpGateway smtpGateway, int order);

    /**
     * Create list of smtp gateways.
     */
    void createAll(UserListId listId, List<SmtpGateway> smtpGateways);

    /**
     * find list of smtp gateways.
     */
    @Nonnull
    List<SmtpGateway> find(UserListId listId);

    /**
     * delete smtp gateway.
     */
    void delete(UserListId listId, GatewayId smtpGatewayId);

    /**
     * delete all smtp gateways.
     */
    void deleteAll(UserListId listId);

    /**
     * update smtp gateway.
     */
    void update(UserListId listId, SmtpGateway smtpGateway);

    /**
     * update smtp gateways list.
     */
    void updateAll(UserListId listId, List<SmtpGateway> smtpGateways);

}
