/**
 * The user manager's domain types: users, user lists, accounts and what they hold.
 */
module com.e1c.g5rt.usermanager.domain {
    // Transitive, so every module that reads this one also reads these three; UserPasswords, for
    // one, puts PasswordHashWithSalt from the crypto module in its public API.
    requires transitive org.threeten.bp;
    requires transitive com.e1c.g5rt.utils.crypto;
    requires transitive com.e1c.g5rt.bytes;
    // Static: the annotations module is needed at compile time for the package-level nonnull
    // defaults and is optional at run time.
    requires static com.e1c.annotations;
    requires com.e1c.g5rt.utils.common;

    exports com.e1c.g5rt.usermanager.domain.user;
    exports com.e1c.g5rt.usermanager.domain.userlist;
    exports com.e1c.g5rt.usermanager.domain.accountservice;
    exports com.e1c.g5rt.usermanager.domain.account;
    exports com.e1c.g5rt.usermanager.domain.common;
    exports com.e1c.g5rt.usermanager.domain.device;
    exports com.e1c.g5rt.usermanager.domain.localaccount;
    exports com.e1c.g5rt.usermanager.domain.accesstoken;
    exports com.e1c.g5rt.usermanager.domain.secondfactor;
    exports com.e1c.g5rt.usermanager.domain.userpasswords;
}
