/*
 * Defines ESIA account persistence: five lookups from an identity value to a user in a list, each
 * with an optional serviceId, plus reading, deleting and creating a user's ESIA account.
 */
package com.e1c.g5rt.usermanager.repo.esia;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccountId;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Inn;
import com.e1c.g5rt.usermanager.domain.common.Snils;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.Optional;
import java.util.UUID;

public interface IEsiaUserAccountRepository {
    /**
     * serviceId here is a String service id, while delete and create take the UUID key of a
     * registered service type.
     */
    Optional<UserId> findByEsiaId(EsiaAccountId esiaId, UserListId userListId, @Nullable String serviceId);
    Optional<UserId> findByEsiaEmail(Email email, UserListId userListId, @Nullable String serviceId);
    Optional<UserId> findByEsiaTelephone(Telephone telephone, UserListId userListId, @Nullable String serviceId);
    Optional<UserId> findBySnils(Snils snils, UserListId userListId, @Nullable String serviceId);
    Optional<UserId> findByInn(Inn inn, UserListId userListId, @Nullable String serviceId);
    /**
     * Returns an empty Optional when the user has no ESIA account in the list.
     */
    Optional<EsiaAccount> findByUserId(UserId userId, UserListId userListId);
    void deleteEsiaAccount(UserListId userListId, UserId userId, UUID serviceId);
    void createEsiaAccount(UserListId userListId, UserId userId, EsiaAccount esiaAccount, UUID accountServiceId);
}
