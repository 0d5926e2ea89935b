/*
 * Runs each repository against a database that the user manager's initializer has brought to its
 * last schema version, by writing objects and reading them back for equality. One context and one
 * in-memory database serve the whole class, so rows from earlier tests stay behind. Each test
 * therefore works in a new user list made before it runs, and it uses random client and service
 * ids. Service types without a service id can exist only once, so they are looked up first and
 * registered only if missing. Searches over every list assert containment and not equality,
 * because other tests' rows are in the result too.
 */
package com.e1c.g5rt.usermanager.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorCreator;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorType;
import com.e1c.g5rt.usermanager.domain.user.Claims;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.domain.userpasswords.UserPasswords;
import com.e1c.g5rt.usermanager.repo.accesstoken.IAccessTokenRepository;
import com.e1c.g5rt.usermanager.repo.account.IAccountRepository;
import com.e1c.g5rt.usermanager.repo.accountservice.IAccountServiceTypeRepository;
import com.e1c.g5rt.usermanager.repo.esia.IEsiaUserAccountRepository;
import com.e1c.g5rt.usermanager.repo.localaccount.ILocalAccountRepository;
import com.e1c.g5rt.usermanager.repo.secondfactor.ISecondFactorAuthenticationRepository;
import com.e1c.g5rt.usermanager.repo.user.IUserRepository;
import com.e1c.g5rt.usermanager.repo.userlist.IUserListRepository;
import com.e1c.g5rt.usermanager.repo.userpasswords.IUserPasswordsRepository;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.PinHash;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.threeten.bp.Instant;

/**
 * The repositories of users, their accounts and credentials on a database started by the
 * initializer.
 */
class UserRepositoriesTest {

    private static UserManagerTestContext userManager;

    /**
     * The current test's list, replaced before each test; every user the helpers create belongs to
     * it.
     */
    private UserList list;
    private UserListId listId;

    /**
     * Started with every update, so the schema is at the plan's last version before any test runs.
     */
    @BeforeAll
    static void start() {
        // The URL holds a random UUID, so this class never shares an in-memory database with
        // another test class.
        userManager = UserManagerTestContext.start(UserManagerTestContext.newDatabaseUrl());
    }

    /**
     * Closing deactivates the initializer, which closes the connection pool, and then closes the
     * Spring context.
     */
    @AfterAll
    static void stop() {
        userManager.close();
    }

    /**
     * A fresh list per test keeps one test's users and accounts out of another's searches within
     * the list.
     */
    @BeforeEach
    void createList() {
        listId = UserListId.of(UUID.randomUUID());
        list = UserList.create(listId, "List " + listId.id());
        // The list is stored first, because the users and accounts below refer to it by id.
        userManager.bean(IUserListRepository.class).createUserList(list);
    }

    /**
     * Makes a user with empty claims and a null key in the current list and stores it. It returns
     * the same object, so tests can compare what a repository gives back against it.
     */
    private UserPresentation createUser(String presentation) {
        UserPresentation user = UserPresentation.create(UserId.of(UUID.randomUUID()), list, presentation,
                Claims.empty(), null);
        userManager.bean(IUserRepository.class).createUser(user);
        return user;
    }

    /**
     * Returns the UUID the repository gives the new service type; account and ESIA registrations
     * take that id alongside the type.
     */
    private UUID serviceType(ServiceType type, String serviceId) {
        return userManager.bean(IAccountServiceTypeRepository.class).register(AccountServiceType.of(type, serviceId));
    }

    /**
     * Every password in these tests is hashed with SHA_256; the strings are passed through as they
     * are.
     */
    private static PasswordHashWithSalt password(String hash, String salt) {
        return PasswordHashWithSalt.create(PasswordHash.fromString(hash, HashingAlgorithm.SHA_256),
                Salt.fromString(salt));
    }

    /**
     * Claims are keyed by service type: one set for LOCAL and one for a CAS service, with a key
     * deserialized from a string, so all three must survive storage.
     */
    @Test
    void usersAndClaims() {
        IUserRepository users = userManager.bean(IUserRepository.class);
        AccountServiceType cas = AccountServiceType.of(ServiceType.CAS, "cas-1");
        UserPresentation user = UserPresentation.create(UserId.of(UUID.randomUUID()), list, "Ann",
                Claims.of(Map.of(AccountServiceType.LOCAL, Map.of("department", "Sales"), cas, Map.of("uid", "a1"))),
                G5AesSivKey.deserializeFromString("c2VjcmV0LWtleQ=="));
        users.createUser(user);
        UserPresentation other = createUser("Bob");

        assertEquals(Optional.of(user), users.findById(user.id(), listId));
        assertEquals(Optional.of(other), users.findByName("Bob", listId));
        // Copied to a set because the order of users in a list isn't asserted.
        assertEquals(Set.of(user, other), Set.copyOf(users.findUsersInUserList(listId)));
        // findAll covers every list, so it also holds users left by other tests; only containment
        // is checked.
        assertTrue(users.findAll().containsAll(List.of(user, other)));

        // An update replaces the name, the claims and the key: all three come back as in the
        // changed object.
        UserPresentation changed = UserPresentation.create(user.id(), list, "Anna", Claims.empty(), null);
        users.updateUser(changed);
        assertEquals(Optional.of(changed), users.findById(user.id(), listId));

        // Claims stored before JSON, as k=v pairs, read as LOCAL claims.
        userManager.jdbc().update("UPDATE users SET claims = 'a=1,2,b=3' WHERE principal_id = :id",
                Map.of("id", other.id().id()));
        // In the old format a comma belongs to the value unless a new key=value pair starts after
        // it. For example 'a=1,2,b=3' gives a = "1,2" and b = "3", both under LOCAL.
        assertEquals(Claims.of(AccountServiceType.LOCAL, Map.of("a", "1,2", "b", "3")),
                users.findById(other.id(), listId).orElseThrow().claims());

        users.deleteUser(user.id(), listId);
        assertEquals(Optional.empty(), users.findById(user.id(), listId));
        // After the single delete only the second user is left; deleting the whole list leaves an
        // empty result.
        users.deleteUsersInList(listId);
        assertEquals(List.of(), users.findUsersInUserList(listId));
    }

    /**
     * Each lookup takes a list of user lists and searches only those, matching a user through a
     * login, email, telephone, device, external account or access token.
     */
    @Test
    void usersFoundByTheirAccountsDevicesAndTokens() {
        IUserRepository users = userManager.bean(IUserRepository.class);
        UserPresentation user = createUser("Carl");
        // The second list is new and empty; searching it alone shows that a match in another list
        // is not returned.
        List<UserListId> lists = List.of(listId, UserListId.of(UUID.randomUUID()));
        LocalAccount local = LocalAccount.createAccount(Login.parse("carl"));
        local.setEmail(Email.of("carl@example.com"));
        local.setTelephone(Telephone.of("+7 900 000-00-01"));
        userManager.bean(ILocalAccountRepository.class).registerAccount(user.id(), listId, local);
        DeviceId deviceId = DeviceId.parse(UUID.randomUUID().toString());
        userManager.bean(ILocalAccountRepository.class).registerDevice(user.id(), listId, Device.of(deviceId));

        // A login parsed with capitals and surrounding spaces still finds the stored login, so the
        // comparison ignores case and those spaces.
        assertEquals(Optional.of(user), users.findByLogin(Login.parse(" CARL "), lists));
        assertEquals(Optional.empty(), users.findByLogin(Login.parse("carl"), List.of(lists.get(1))));
        assertEquals(Optional.of(user), users.findByEmail(Email.of("Carl@Example.com"), lists));
        // The stored telephone has spaces and dashes and the searched one has none, yet they
        // match: the number is compared in a normalized form.
        assertEquals(Optional.of(user), users.findByTelephone(Telephone.of("+79000000001"), lists));
        assertEquals(Optional.of(user), users.findByDevice(deviceId, lists));

        IAccountRepository accounts = userManager.bean(IAccountRepository.class);
        AccountServiceType casType = AccountServiceType.of(ServiceType.CAS, "cas-" + UUID.randomUUID());
        accounts.registerAccount(user.id(), listId, Account.create(casType, "carl-cas"),
                serviceType(ServiceType.CAS, casType.serviceId()));
        // An ESIA type without a service id may already exist from another test, so its id is
        // reused when found and registered only otherwise.
        AccountServiceType esiaNoId = AccountServiceType.of(ServiceType.ESIA, null);
        userManager.bean(IAccountServiceTypeRepository.class).findId(esiaNoId).ifPresentOrElse(
                id -> accounts.registerAccount(user.id(), listId, Account.create(esiaNoId, "carl-esia"), id),
                () -> accounts.registerAccount(user.id(), listId, Account.create(esiaNoId, "carl-esia"),
                        serviceType(ServiceType.ESIA, null)));
        AccountServiceType adType = AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "ad-" + UUID.randomUUID());
        accounts.registerAccount(user.id(), listId, Account.create(adType, "Domain\\Carl"),
                serviceType(ServiceType.ACTIVE_DIRECTORY, adType.serviceId()));

        assertEquals(Optional.of(user), users.findByAccount(Account.create(casType, "carl-cas"), lists));
        // CAS logins are compared with case: the same login in capitals finds nobody.
        assertEquals(Optional.empty(), users.findByAccount(Account.create(casType, "CARL-CAS"), lists));
        assertEquals(Optional.of(user), users.findByAccount(Account.create(esiaNoId, "carl-esia"), lists));
        // Active Directory logins ignore case, here both the domain and the name.
        assertEquals(Optional.of(user), users.findByAccount(Account.create(adType, "DOMAIN\\carl"), lists));
        // A type's service id is part of the match: an Active Directory type without a service id
        // is a different type from adType, so the same login finds nobody.
        assertEquals(Optional.empty(), users.findByAccount(
                Account.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, null), "domain\\carl"), lists));

        // Random client id, so no access token from another test answers the lookup.
        ClientId clientId = ClientId.create("client-" + UUID.randomUUID());
        userManager.bean(IAccessTokenRepository.class).registerAccessToken(AccessToken.of(clientId,
                PasswordHash.fromString("c2VjcmV0", HashingAlgorithm.SHA_256), Salt.fromString("c2FsdA=="), null),
                user.id(), listId);
        assertEquals(Optional.of(user), users.findByAccessToken(clientId, lists));
        assertEquals(Optional.empty(), users.findByAccessToken(clientId, List.of(lists.get(1))));
        // An empty list of lists does not limit the search: the token is found in any list.
        assertEquals(Optional.of(user), users.findByAccessToken(clientId, List.of()));
    }

    /**
     * The same case-insensitive match as above, here for an Active Directory type whose service id
     * is null.
     */
    @Test
    void activeDirectoryAccountWithoutServiceIdIsFoundIgnoringCase() {
        UserPresentation user = createUser("Dora");
        AccountServiceType adNoId = AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, null);
        // Reused when found, because a type without a service id is shared by every test in the
        // class.
        UUID adId = userManager.bean(IAccountServiceTypeRepository.class).findId(adNoId)
                .orElseGet(() -> serviceType(ServiceType.ACTIVE_DIRECTORY, null));
        userManager.bean(IAccountRepository.class).registerAccount(user.id(), listId,
                Account.create(adNoId, "Dora@Corp"), adId);
        assertEquals(Optional.of(user), userManager.bean(IUserRepository.class)
                .findByAccount(Account.create(adNoId, "dora@corp"), List.of(listId)));
    }

    /**
     * Every field of a local account is set to a value other than its default, so a column that is
     * lost in storage breaks the equality check below.
     */
    @Test
    void localAccountsAndDevices() {
        ILocalAccountRepository accounts = userManager.bean(ILocalAccountRepository.class);
        UserPresentation user = createUser("Eve");
        LocalAccount account = LocalAccount.createAccount(Login.parse("eve"));
        account.activate();
        account.setEmail(Email.of("eve@example.com"));
        account.confirmEmail();
        account.setTelephone(Telephone.of("+7 900 000-00-02"));
        account.passwordAuthentication().setPasswordHashWithSalt(password("cGFzc3dvcmQ=", "c2FsdDE="));
        account.passwordAuthentication().setPasswordAttempts(2);
        // The instant has milliseconds, so the stored lock time must keep millisecond precision to
        // read back equal.
        account.passwordAuthentication().setLockInstant(Instant.ofEpochMilli(1_700_000_000_123L));
        account.passwordAuthentication().setChangeRequired(true);
        // The PIN uses PBKDF2_SHA_256, unlike the SHA_256 PIN stored later, so the check on the
        // algorithm below tells the two apart.
        account.setPinHashWithSalt(PinHashWithSalt.create(PinHash.fromString("cGlu", HashingAlgorithm.PBKDF2_SHA_256),
                Salt.fromString("c2FsdDI=")));
        account.setPinAttempts(1);
        accounts.registerAccount(user.id(), listId, account);

        // The devices are made through the account and then stored one by one with registerDevice,
        // each with its own set of public keys.
        Device phone = account.registerDevice(DeviceId.parse(UUID.randomUUID().toString()));
        phone.register(PublicKeyType.BIOMETRICS, ByteString.copyFromBase64String("AQID"));
        phone.register(PublicKeyType.PIN, ByteString.copyFromBase64String("BAUG"));
        Device tablet = account.registerDevice(DeviceId.parse(UUID.randomUUID().toString()));
        tablet.register(PublicKeyType.PIN, ByteString.copyFromBase64String("BwgJ"));
        accounts.registerDevice(user.id(), listId, phone);
        accounts.registerDevice(user.id(), listId, tablet);

        assertEquals(Optional.of(account), accounts.findAccountById(user.id(), listId));
        // Compared as sets: the order of devices isn't asserted.
        assertEquals(Set.of(phone, tablet), Set.copyOf(accounts.findDevices(user.id(), listId)));
        assertTrue(accounts.getAllAccounts().contains(account));
        // The same user's account in another list is kept apart.
        LocalAccount elsewhere = LocalAccount.createAccount(Login.parse("eve.other"));
        // The same user id in a new list gives a second, separate account, and both show up in
        // getAllAccounts.
        accounts.registerAccount(user.id(), UserListId.of(UUID.randomUUID()), elsewhere);
        assertTrue(accounts.getAllAccounts().containsAll(List.of(account, elsewhere)));

        // A PIN without a password is read back with the PIN's own algorithm.
        LocalAccount pinOnly = LocalAccount.createAccount(Login.parse("eve"));
        // SHA_256 is also the algorithm the earlier password used; here it belongs to the PIN
        // alone, with no password at all.
        pinOnly.setPinHashWithSalt(PinHashWithSalt.create(PinHash.fromString("cGlu", HashingAlgorithm.SHA_256),
                Salt.fromString("c2FsdDM=")));
        // Devices are removed before the update, and the empty device list is checked after it.
        accounts.deleteDevices(user.id(), listId);
        // The update replaces the whole account. Login, activation, email, telephone and password
        // come back as in pinOnly, which set none of them, so the password hash reads as null.
        accounts.updateAccount(user.id(), listId, pinOnly);
        LocalAccount found = accounts.findAccountById(user.id(), listId).orElseThrow();
        assertEquals(pinOnly, found);
        // The algorithm read back is the PIN's SHA_256, though no password hash is stored beside
        // it.
        assertEquals(HashingAlgorithm.SHA_256, found.pinHash().getAlgorithm());
        assertNull(found.passwordAuthentication().hash());
        assertEquals(List.of(), accounts.findDevices(user.id(), listId));

        accounts.deleteAccount(user.id(), listId);
        assertEquals(Optional.empty(), accounts.findAccountById(user.id(), listId));
    }

    /**
     * External accounts are kept under a service type and a login, scoped by user list.
     */
    @Test
    void externalAccounts() {
        IAccountRepository accounts = userManager.bean(IAccountRepository.class);
        UserPresentation user = createUser("Finn");
        AccountServiceType casType = AccountServiceType.of(ServiceType.CAS, "cas-" + UUID.randomUUID());
        Account cas = Account.create(casType, "finn");
        accounts.registerAccount(user.id(), listId, cas, serviceType(ServiceType.CAS, casType.serviceId()));
        AccountServiceType casNoId = AccountServiceType.of(ServiceType.CAS, null);
        // The CAS type without a service id is shared by all tests, so the login carries the list
        // id to stay unique in this test.
        Account casWithoutServiceId = Account.create(casNoId, "finn-" + listId.id());
        accounts.registerAccount(user.id(), listId, casWithoutServiceId,
                userManager.bean(IAccountServiceTypeRepository.class).findId(casNoId)
                        .orElseGet(() -> serviceType(ServiceType.CAS, null)));

        assertTrue(accounts.isAccountExists(cas, listId));
        assertTrue(accounts.isAccountExists(casWithoutServiceId, listId));
        // Same type but another login: existence needs both the type and the login to match.
        assertFalse(accounts.isAccountExists(Account.create(casNoId, "finn"), listId));
        // Same account in an unknown list: existence is checked within the given list only.
        assertFalse(accounts.isAccountExists(cas, UserListId.of(UUID.randomUUID())));
        assertEquals(Set.of(cas, casWithoutServiceId), Set.copyOf(accounts.findAccounts(user.id(), listId)));
        assertTrue(accounts.getAllAccounts().containsAll(List.of(cas, casWithoutServiceId)));

        // Deletes every external account of the user in the list at once, both CAS accounts here.
        accounts.deleteAccounts(user.id(), listId);
        assertEquals(List.of(), accounts.findAccounts(user.id(), listId));
    }

    /**
     * Service types map to UUIDs both ways; LOCAL exists with no registration, since the schema
     * itself supplies it.
     */
    @Test
    void accountServiceTypes() {
        IAccountServiceTypeRepository serviceTypes = userManager.bean(IAccountServiceTypeRepository.class);
        AccountServiceType cas = AccountServiceType.of(ServiceType.CAS, "cas-" + UUID.randomUUID());
        UUID casId = serviceTypes.register(cas);

        assertEquals(Optional.of(casId), serviceTypes.findId(cas));
        assertTrue(serviceTypes.findId(AccountServiceType.LOCAL).isPresent());
        assertEquals(Optional.of(cas), serviceTypes.find(casId));
        assertTrue(serviceTypes.findAll().containsAll(List.of(cas, AccountServiceType.LOCAL)));

        // Deleting a service type deletes the external accounts of that service.
        UserPresentation user = createUser("Gus");
        userManager.bean(IAccountRepository.class).registerAccount(user.id(), listId, Account.create(cas, "gus"), casId);
        // Deleting the type also removes accounts registered under its id, as the empty
        // findAccounts below shows.
        serviceTypes.delete(casId);
        assertEquals(Optional.empty(), serviceTypes.find(casId));
        assertEquals(List.of(), userManager.bean(IAccountRepository.class).findAccounts(user.id(), listId));
    }

    /**
     * ESIA accounts are found by each of their identifiers, always within one list and for one
     * service id string.
     */
    @Test
    void esiaAccounts() {
        IEsiaUserAccountRepository esia = userManager.bean(IEsiaUserAccountRepository.class);
        UserPresentation user = createUser("Hugo");
        String serviceId = "esia-" + UUID.randomUUID();
        AccountServiceType esiaType = AccountServiceType.of(ServiceType.ESIA, serviceId);
        UUID esiaServiceId = serviceType(ServiceType.ESIA, serviceId);
        // The email is stored with capitals and the telephone with spaces and dashes, while the
        // lookups below use lower case and bare digits.
        EsiaAccount account = EsiaAccount.create(esiaType, "Hugo@Example.com", "+7 900 000-00-03", "112-233-445 95",
                "7707083893", "1000123");
        esia.createEsiaAccount(listId, user.id(), account, esiaServiceId);

        Optional<UserId> found = Optional.of(user.id());
        assertEquals(found, esia.findByEsiaId(account.esiaId(), listId, serviceId));
        assertEquals(found, esia.findByEsiaEmail(Email.of("hugo@example.com"), listId, serviceId));
        assertEquals(found, esia.findByEsiaTelephone(Telephone.of("+79000000003"), listId, serviceId));
        assertEquals(found, esia.findBySnils(account.snils(), listId, serviceId));
        assertEquals(found, esia.findByInn(account.inn(), listId, serviceId));
        // The service id must match too: another id, or a null one, finds nobody though the INN is
        // the same.
        assertEquals(Optional.empty(), esia.findByInn(account.inn(), listId, "other"));
        assertEquals(Optional.empty(), esia.findByInn(account.inn(), listId, null));
        assertEquals(Optional.of(account), esia.findByUserId(user.id(), listId));

        // A service without a service id is looked up with a null service id.
        AccountServiceType esiaNoId = AccountServiceType.of(ServiceType.ESIA, null);
        UUID esiaNoIdService = userManager.bean(IAccountServiceTypeRepository.class).findId(esiaNoId)
                .orElseGet(() -> serviceType(ServiceType.ESIA, null));
        UserPresentation other = createUser("Ida");
        // Email, telephone and SNILS may be null; the ESIA id and INN are enough to find the
        // account.
        EsiaAccount otherAccount = EsiaAccount.create(esiaNoId, null, null, null, "500100732259", "2000456");
        esia.createEsiaAccount(listId, other.id(), otherAccount, esiaNoIdService);
        assertEquals(Optional.of(other.id()), esia.findByEsiaId(otherAccount.esiaId(), listId, null));
        assertEquals(Optional.of(other.id()), esia.findByInn(otherAccount.inn(), listId, null));
        // The account under a type without a service id is not found under a service id string.
        assertEquals(Optional.empty(), esia.findByEsiaId(otherAccount.esiaId(), listId, serviceId));

        // Deleting takes the service type's UUID from registration, not its service id string.
        esia.deleteEsiaAccount(listId, user.id(), esiaServiceId);
        assertEquals(Optional.empty(), esia.findByUserId(user.id(), listId));
    }

    /**
     * Two tokens for one user, with different algorithms and salts, one with a description and one
     * with null, must both come back unchanged.
     */
    @Test
    void accessTokens() {
        IAccessTokenRepository tokens = userManager.bean(IAccessTokenRepository.class);
        UserPresentation user = createUser("Jack");
        AccessToken first = AccessToken.of(ClientId.create("c-" + UUID.randomUUID()),
                PasswordHash.fromString("c2VjcmV0MQ==", HashingAlgorithm.SHA_256), Salt.fromString("c2FsdA=="), "CI");
        AccessToken second = AccessToken.of(ClientId.create("c-" + UUID.randomUUID()),
                PasswordHash.fromString("c2VjcmV0Mg==", HashingAlgorithm.PBKDF2_SHA_256), Salt.fromString("cGVwcGVy"),
                null);
        tokens.registerAccessToken(first, user.id(), listId);
        tokens.registerAccessToken(second, user.id(), listId);
        // The repository returns a Set, so no order is asserted.
        assertEquals(Set.of(first, second), tokens.findUserAccessTokens(user.id(), listId));

        tokens.deleteAccessTokens(user.id(), listId);
        assertEquals(Set.of(), tokens.findUserAccessTokens(user.id(), listId));
    }

    /**
     * Stores the use-always flag and an ordered list of factors, each with its own parameters, and
     * reads them back equal.
     */
    @Test
    void secondFactorAuthentication() {
        ISecondFactorAuthenticationRepository repository =
                userManager.bean(ISecondFactorAuthenticationRepository.class);
        UserPresentation user = createUser("Kim");
        SecondFactorAuthentication sfa = SecondFactorAuthentication.create();
        sfa.setUseAlways(true);
        sfa.setPriorityList(List.of(SecondFactorCreator.create(SecondFactorType.SMS, Map.of("telephone", "+79000000004")),
                SecondFactorCreator.create(SecondFactorType.EMAIL, Map.of("email", "kim@example.com"))));
        repository.register(user.id(), listId, sfa);
        assertEquals(Optional.of(sfa), repository.find(user.id(), listId));

        repository.delete(user.id(), listId);
        assertEquals(Optional.empty(), repository.find(user.id(), listId));
    }

    /**
     * Stores a user's list of past passwords and reads it back equal.
     */
    @Test
    void passwordHistory() {
        IUserPasswordsRepository repository = userManager.bean(IUserPasswordsRepository.class);
        UserId userId = createUser("Lea").id();
        UserPasswords history = UserPasswords.of(userId, listId, List.of(password("b2xk", "czE="), password("bmV3", "czI=")));
        repository.registerUserPasswords(history);
        assertEquals(Optional.of(history), repository.findUserPasswordsByUserId(userId, listId));

        UserPasswords replaced = UserPasswords.of(userId, listId, List.of(password("bGF0ZXN0", "czM=")));
        // Registering again for the same user and list replaces the stored history: the result
        // holds only the new single entry, not three.
        repository.registerUserPasswords(replaced);
        assertEquals(Optional.of(replaced), repository.findUserPasswordsByUserId(userId, listId));

        // After deletion no history is found, not an empty one.
        repository.deleteUserPasswords(userId, listId);
        assertEquals(Optional.empty(), repository.findUserPasswordsByUserId(userId, listId));
    }
}
