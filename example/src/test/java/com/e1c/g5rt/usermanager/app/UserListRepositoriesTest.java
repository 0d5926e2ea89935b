/*
 * Exercises the user list repositories against one database that is started once for the class and
 * closed after all its tests. Every test builds fresh random list ids, so rows written by other
 * tests in the shared database do not affect its results. Each test follows the same pattern:
 * write through a repository, read back through that same repository, then update or delete and
 * read again. Where a repository keeps order, lists are compared; where it does not, results are
 * compared as sets.
 */
package com.e1c.g5rt.usermanager.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.ActivationType;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userlist.UserSelfRegistration;
import com.e1c.g5rt.usermanager.repo.accountservice.IAccountServiceTypeRepository;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListCapabilitiesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListRepository;
import com.e1c.g5rt.usermanager.repo.userlist.accountservice.IUserListAccountServicesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.activation.IActivationCapabilitiesRepository;
import com.e1c.g5rt.usermanager.repo.userlist.gateways.IUserListSmsGatewaysRepository;
import com.e1c.g5rt.usermanager.repo.userlist.gateways.IUserListSmtpGatewaysRepository;
import com.e1c.g5rt.usermanager.repo.userlist.passwordpolicy.IUserListPasswordPolicyRepository;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The user list repositories on a database started by the initializer.
 */
class UserListRepositoriesTest {

    /**
     * Static because BeforeAll and AfterAll methods are static under JUnit's default per-method
     * test instances.
     */
    private static UserManagerTestContext userManager;

    @BeforeAll
    static void start() {
        userManager = UserManagerTestContext.start(UserManagerTestContext.newDatabaseUrl());
    }

    @AfterAll
    static void stop() {
        userManager.close();
    }

    private static UserListId newListId() {
        return UserListId.of(UUID.randomUUID());
    }

    @Test
    void userLists() {
        IUserListRepository repository = userManager.bean(IUserListRepository.class);
        // Two lists share a name so the name lookup can be checked to return both.
        UserList first = UserList.create(newListId(), "Shared name");
        UserList second = UserList.create(newListId(), "Shared name");
        UserList third = UserList.create(newListId(), "Other");
        List.of(first, second, third).forEach(repository::createUserList);

        assertEquals(Optional.of(first), repository.findUserListById(first.userListId()));
        // The unknown third id is left out of the result; sets are used because no result order is
        // asserted.
        assertEquals(Set.of(first, third),
                Set.copyOf(repository.findByIds(List.of(first.userListId(), third.userListId(), newListId()))));
        assertEquals(Set.of(first, second), Set.copyOf(repository.findUserListsByName("Shared name")));
        // containsAll is used rather than equality because other tests in this class add lists to
        // the same database.
        assertTrue(repository.findAll().containsAll(List.of(first, second, third)));

        UserList renamed = UserList.create(second.userListId(), "Renamed");
        repository.updateUserList(renamed);
        assertEquals(Optional.of(renamed), repository.findUserListById(second.userListId()));
        // After the rename, only first still carries the shared name.
        assertEquals(List.of(first), repository.findUserListsByName("Shared name"));

        repository.deleteUserList(first.userListId());
        assertEquals(Optional.empty(), repository.findUserListById(first.userListId()));
        // A null id is rejected with IllegalArgumentException instead of returning an empty
        // Optional.
        assertThrows(IllegalArgumentException.class, () -> repository.findUserListById(null));
    }

    @Test
    void listCapabilities() {
        IUserListCapabilitiesRepository repository = userManager.bean(IUserListCapabilitiesRepository.class);
        UserListId listId = newListId();
        UserListCapabilities capabilities = UserListCapabilities.builder()
                .withSelfRegistration(UserSelfRegistration.on(false, true))
                .withPasswordPolicyEnabled(true)
                .withPersonalDataInMessages(true)
                .build();
        repository.register(listId, capabilities);
        assertEquals(capabilities, repository.get(listId));

        repository.delete(listId);
        // After delete, get throws NoSuchElementException, whereas activation capabilities below
        // read back as an empty list.
        assertThrows(NoSuchElementException.class, () -> repository.get(listId));
    }

    @Test
    void activationCapabilities() {
        IActivationCapabilitiesRepository repository = userManager.bean(IActivationCapabilitiesRepository.class);
        UserListId listId = newListId();
        List<Activation> activations = List.of(Activation.on(ActivationType.EMAIL), Activation.off(ActivationType.SMS));
        repository.create(listId, activations);
        // The stored order is kept: EMAIL first, then SMS.
        assertEquals(activations, repository.get(listId));

        repository.delete(listId);
        assertEquals(List.of(), repository.get(listId));
    }

    @Test
    void passwordPolicies() {
        IUserListPasswordPolicyRepository repository = userManager.bean(IUserListPasswordPolicyRepository.class);
        UserListId listId = newListId();
        PasswordPolicy policy = new PasswordPolicy(10, 40, false, true, "!?", false, "abcdef0123", 3);
        repository.createPasswordPolicy(listId, policy);
        assertEquals(Optional.of(policy), repository.findPasswordPolicy(listId));

        repository.deletePasswordPolicy(listId);
        assertEquals(Optional.empty(), repository.findPasswordPolicy(listId));

        // Unset limits and flags are read back as unset.
        PasswordPolicy unset = new PasswordPolicy(8, null, true, null, "", null, "", null);
        // A second policy under the same list id is accepted once the first has been deleted.
        repository.createPasswordPolicy(listId, unset);
        assertEquals(Optional.of(unset), repository.findPasswordPolicy(listId));
    }

    @Test
    void listAccountServices() {
        IUserListAccountServicesRepository repository = userManager.bean(IUserListAccountServicesRepository.class);
        IAccountServiceTypeRepository serviceTypes = userManager.bean(IAccountServiceTypeRepository.class);
        UserListId listId = newListId();
        // The LOCAL type is expected to be present already in a new database, so it is looked up
        // rather than registered.
        UUID localId = serviceTypes.findId(AccountServiceType.LOCAL).orElseThrow();
        // A random name keeps the registered type from colliding with types registered by other
        // tests.
        AccountServiceType casType = AccountServiceType.of(ServiceType.CAS, "cas-" + UUID.randomUUID());
        UUID casId = serviceTypes.register(casType);

        AccountServiceCapabilities local = AccountServiceCapabilities.of(AccountServiceType.LOCAL, false, true);
        AccountServiceCapabilities cas = AccountServiceCapabilities.of(casType, true, true);
        // The extra capability is part of the value compared after reading back.
        cas.addCapability("url", "https://cas.example.com");
        repository.register(listId, localId, local);
        repository.register(listId, casId, cas);

        assertEquals(Optional.of(cas), repository.find(listId, casId));
        assertEquals(Optional.of(casId), repository.findId(listId, casType));
        assertEquals(Optional.of(localId), repository.findId(listId, AccountServiceType.LOCAL));
        // A CAS type with a null name matches the CAS service registered for this list, while the
        // name "other" matches nothing.
        assertEquals(Optional.of(casId), repository.findId(listId, AccountServiceType.of(ServiceType.CAS, null)));
        assertEquals(Optional.empty(), repository.findId(listId, AccountServiceType.of(ServiceType.CAS, "other")));
        assertEquals(Set.of(local, cas), repository.findAll(listId));

        AccountServiceCapabilities casChanged = AccountServiceCapabilities.of(casType, false, false);
        casChanged.addCapability("url", "https://cas2.example.com");
        // update replaces the flags and the extra capability of the service under the same id.
        repository.update(listId, casId, casChanged);
        assertEquals(Optional.of(casChanged), repository.find(listId, casId));

        repository.delete(listId, casId);
        assertEquals(Set.of(local), repository.findAll(listId));
        repository.deleteAll(listId);
        // deleteAll leaves an empty set, not an error.
        assertEquals(Set.of(), repository.findAll(listId));
    }

    @Test
    void smsGateways() {
        IUserListSmsGatewaysRepository repository = userManager.bean(IUserListSmsGatewaysRepository.class);
        UserListId listId = newListId();
        SmsGateway first = SmsGateway.create("https://sms1.example.com", "app-1");
        SmsGateway second = SmsGateway.create("https://sms2.example.com", null);
        SmsGateway third = SmsGateway.create("https://sms3.example.com", "app-3");
        repository.createAll(listId, List.of(first, second));
        // Position 2 follows the two gateways already created, so third is read back last.
        repository.create(listId, third, 2);
        assertEquals(List.of(first, second, third), repository.find(listId));

        SmsGateway firstChanged = SmsGateway.create(first.smsGatewayId(), "https://sms1.example.org", "app-1b");
        repository.update(listId, firstChanged);
        assertEquals(List.of(firstChanged, second, third), repository.find(listId));
        // updateAll stores the gateways in the order it is given.
        repository.updateAll(listId, List.of(third, firstChanged, second));
        assertEquals(List.of(third, firstChanged, second), repository.find(listId));

        repository.delete(listId, firstChanged.smsGatewayId());
        // Deleting one gateway keeps the others in their relative order.
        assertEquals(List.of(third, second), repository.find(listId));
        repository.deleteAll(listId);
        assertEquals(List.of(), repository.find(listId));
    }

    @Test
    void smtpGateways() {
        IUserListSmtpGatewaysRepository repository = userManager.bean(IUserListSmtpGatewaysRepository.class);
        UserListId listId = newListId();
        SmtpGateway first = SmtpGateway.create("smtp1.example.com", 25, "a@example.com", "A", true, false, "u", "p");
        // The second gateway has no sender name and no login.
        SmtpGateway second = SmtpGateway.create("smtp2.example.com", 465, "b@example.com", null, false, true, null,
                null);
        repository.createAll(listId, List.of(first, second));
        assertEquals(List.of(first, second), repository.find(listId));

        SmtpGateway secondChanged = SmtpGateway.create(second.smtpGatewayId(), "smtp3.example.com", 587,
                "c@example.com", "C", true, true, "user", "password");
        repository.update(listId, secondChanged);
        assertEquals(List.of(first, secondChanged), repository.find(listId));
        repository.updateAll(listId, List.of(secondChanged, first));
        assertEquals(List.of(secondChanged, first), repository.find(listId));

        SmtpGateway third = SmtpGateway.create("smtp4.example.com", 2525, "d@example.com", "D", false, false, "x", "y");
        // Created at position 0; after the delete the rest is compared as a set, so no order is
        // asserted.
        repository.create(listId, third, 0);
        repository.delete(listId, secondChanged.smtpGatewayId());
        assertEquals(Set.of(first, third), Set.copyOf(repository.find(listId)));
        repository.deleteAll(listId);
        assertEquals(List.of(), repository.find(listId));
    }
}
