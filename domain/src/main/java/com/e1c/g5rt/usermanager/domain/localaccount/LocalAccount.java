package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PinHash;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The account of a user in the user manager itself: login, contacts, password, PIN and devices.
 */
public final class LocalAccount {
    /** The wrong passwords and PINs a new account may be given. */
    private static final int DEFAULT_ATTEMPTS = 5;

    private final Login login;
    private boolean active;
    @Nullable
    private Email email;
    private boolean emailConfirmed;
    @Nullable
    private Telephone telephone;
    private boolean telephoneConfirmed;
    private final PasswordAuthentication passwordAuthentication = new PasswordAuthentication(DEFAULT_ATTEMPTS);
    @Nullable
    private PinHash pinHash;
    @Nullable
    private Salt pinSalt;
    private int pinAttempts = DEFAULT_ATTEMPTS;
    private final Map<DeviceId, Device> devices = new LinkedHashMap<>();

    private LocalAccount(Login login) {
        this.login = login;
    }

    /**
     * Returns a new inactive account of the given login, without contacts, password, PIN or devices.
     */
    public static LocalAccount createAccount(Login login) {
        G5Preconditions.checkArgumentNotNull(login);
        return new LocalAccount(login);
    }

    /** Returns the login. */
    public Login login() {
        return login;
    }

    /** Returns whether the account is active. */
    public boolean isActive() {
        return active;
    }

    /** Makes the account active. */
    public void activate() {
        active = true;
    }

    /** Returns the e-mail address, or null. */
    @Nullable
    public Email email() {
        return email;
    }

    /** Sets the e-mail address, which is then not confirmed. */
    public void setEmail(Email email) {
        G5Preconditions.checkArgumentNotNull(email);
        this.email = email;
        this.emailConfirmed = false;
    }

    /** Returns whether the e-mail address is confirmed. */
    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    /**
     * Marks the e-mail address confirmed.
     *
     * @throws IllegalStateException when the account has no e-mail address
     */
    public void confirmEmail() {
        if (email == null) {
            throw new IllegalStateException("No e-mail address to confirm");
        }
        emailConfirmed = true;
    }

    /** Returns the telephone number, or null. */
    @Nullable
    public Telephone telephone() {
        return telephone;
    }

    /** Sets the telephone number, which is then not confirmed. */
    public void setTelephone(Telephone telephone) {
        G5Preconditions.checkArgumentNotNull(telephone);
        this.telephone = telephone;
        this.telephoneConfirmed = false;
    }

    /** Returns whether the telephone number is confirmed. */
    public boolean isTelephoneConfirmed() {
        return telephoneConfirmed;
    }

    /**
     * Marks the telephone number confirmed.
     *
     * @throws IllegalStateException when the account has no telephone number
     */
    public void confirmTelephone() {
        if (telephone == null) {
            throw new IllegalStateException("No telephone number to confirm");
        }
        telephoneConfirmed = true;
    }

    /** Returns the password of the account, which its setters change in place. */
    public PasswordAuthentication passwordAuthentication() {
        return passwordAuthentication;
    }

    /** Returns the hash of the PIN, or null when there is no PIN. */
    @Nullable
    public PinHash pinHash() {
        return pinHash;
    }

    /** Returns the salt of the PIN, or null when there is no PIN. */
    @Nullable
    public Salt pinSalt() {
        return pinSalt;
    }

    /** Sets the PIN by its hash and salt. */
    public void setPinHashWithSalt(PinHashWithSalt pinHashWithSalt) {
        G5Preconditions.checkArgumentNotNull(pinHashWithSalt);
        Hash hash = pinHashWithSalt.hash();
        this.pinHash = hash instanceof PinHash pin ? pin : PinHash.fromString(hash.toString(), hash.getAlgorithm());
        this.pinSalt = pinHashWithSalt.salt();
    }

    /** Returns how many wrong PINs may still be given. */
    public int pinAttemptRemains() {
        return pinAttempts;
    }

    /** Sets how many wrong PINs may still be given. */
    public void setPinAttempts(int pinAttempts) {
        this.pinAttempts = pinAttempts;
    }

    /**
     * Registers a new device without keys, replacing a device of the same id.
     *
     * @return the device the account now holds
     */
    public Device registerDevice(DeviceId deviceId) {
        Device device = Device.of(deviceId);
        devices.put(deviceId, device);
        return device;
    }

    /** Returns the devices in the order they were registered. */
    public List<Device> devices() {
        return List.copyOf(devices.values());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalAccount other && login.equals(other.login) && active == other.active
            && Objects.equals(email, other.email) && emailConfirmed == other.emailConfirmed
            && Objects.equals(telephone, other.telephone) && telephoneConfirmed == other.telephoneConfirmed
            && passwordAuthentication.equals(other.passwordAuthentication) && Objects.equals(pinHash, other.pinHash)
            && Objects.equals(pinSalt, other.pinSalt) && pinAttempts == other.pinAttempts
            && devices.equals(other.devices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(login, active, email, telephone, passwordAuthentication, pinHash, pinAttempts);
    }
}
