package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.Objects;

/**
 * An access token of a user: a client id and the hash of its secret, kept as the stored text.
 */
public final class AccessToken {
    private final ClientId clientId;
    private final String clientSecretHash;
    private final String clientSecretHashAlg;
    private final String clientSecretSalt;
    @Nullable
    private final String description;

    private AccessToken(ClientId clientId, PasswordHash secretHash, Salt secretSalt, @Nullable String description) {
        this.clientId = clientId;
        this.clientSecretHash = secretHash.toString();
        this.clientSecretHashAlg = secretHash.getAlgorithm().name();
        this.clientSecretSalt = secretSalt.toString();
        this.description = description;
    }

    /**
     * Returns the token of the given client, secret hash and salt.
     */
    public static AccessToken of(ClientId clientId, PasswordHash secretHash, Salt secretSalt,
                                 @Nullable String description) {
        G5Preconditions.checkArgumentNotNull(clientId);
        G5Preconditions.checkArgumentNotNull(secretHash);
        G5Preconditions.checkArgumentNotNull(secretSalt);
        return new AccessToken(clientId, secretHash, secretSalt, description);
    }

    /** Returns the client id. */
    public ClientId clientId() {
        return clientId;
    }

    /** Returns the text of the secret's hash. */
    public String clientSecretHash() {
        return clientSecretHash;
    }

    /** Returns the name of the algorithm of the secret's hash. */
    public String clientSecretHashAlg() {
        return clientSecretHashAlg;
    }

    /** Returns the text of the secret's salt. */
    public String clientSecretSalt() {
        return clientSecretSalt;
    }

    /** Returns the description, or null. */
    @Nullable
    public String description() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessToken other && clientId.equals(other.clientId)
            && clientSecretHash.equals(other.clientSecretHash) && clientSecretHashAlg.equals(other.clientSecretHashAlg)
            && clientSecretSalt.equals(other.clientSecretSalt) && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clientId, clientSecretHash, clientSecretHashAlg, clientSecretSalt, description);
    }
}
