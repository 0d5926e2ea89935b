package com.e1c.g5rt.usermanager.repo.accesstoken;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.Set;

/**
 * The implementing class is package-private, so other modules use this type only through this
 * interface.
 */
public interface IAccessTokenRepository {

    /**
     * Returns set of access tokens of given user.
     *
     * @param userId     user id.
     * @param userListId user list id.
     *
     * @return set of access tokens of given user.
     */
    @Nonnull
    Set<AccessToken> findUserAccessTokens(UserId userId, UserListId userListId);

    /**
     * Create access token.
     *
     * @param accessToken access token object that contains token client id, client secret, etc.
     * @param userId      user id.
     * @param userListId  user list id.
     */
    void registerAccessToken(AccessToken accessToken, UserId userId, UserListId userListId);

    /**
     * Delete all user access tokens.
     *
     * @param userId     user id.
     * @param userListId user list id.
     */
    void deleteAccessTokens(UserId userId, UserListId userListId);
}
