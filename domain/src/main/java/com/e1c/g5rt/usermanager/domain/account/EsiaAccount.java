package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Inn;
import com.e1c.g5rt.usermanager.domain.common.Snils;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Objects;

/**
 * An account of a user at an ESIA service, with the data ESIA gave about the user.
 */
public final class EsiaAccount {
    private final AccountServiceType accountType;
    @Nullable
    private final Email email;
    @Nullable
    private final Telephone telephone;
    @Nullable
    private final Snils snils;
    @Nullable
    private final Inn inn;
    @Nullable
    private final EsiaAccountId esiaId;

    private EsiaAccount(AccountServiceType accountType, @Nullable Email email, @Nullable Telephone telephone,
                        @Nullable Snils snils, @Nullable Inn inn, @Nullable EsiaAccountId esiaId) {
        this.accountType = accountType;
        this.email = email;
        this.telephone = telephone;
        this.snils = snils;
        this.inn = inn;
        this.esiaId = esiaId;
    }

    /**
     * Returns the account of the given service; each text is normalized, and a null text leaves its
     * value absent.
     */
    public static EsiaAccount create(AccountServiceType accountType, @Nullable String email,
                                     @Nullable String telephone, @Nullable String snils, @Nullable String inn,
                                     @Nullable String esiaId) {
        G5Preconditions.checkArgumentNotNull(accountType);
        return new EsiaAccount(accountType,
            email == null ? null : Email.of(email),
            telephone == null ? null : Telephone.of(telephone),
            snils == null ? null : Snils.of(snils),
            inn == null ? null : Inn.of(inn),
            esiaId == null ? null : EsiaAccountId.of(esiaId));
    }

    /**
     * Returns the id of the user at ESIA, or null.
     */
    @Nullable
    public EsiaAccountId esiaId() {
        return esiaId;
    }

    /**
     * Returns the e-mail address, or null.
     */
    @Nullable
    public Email email() {
        return email;
    }

    /**
     * Returns the telephone number, or null.
     */
    @Nullable
    public Telephone telephone() {
        return telephone;
    }

    /**
     * Returns the SNILS, or null.
     */
    @Nullable
    public Snils snils() {
        return snils;
    }

    /**
     * Returns the INN, or null.
     */
    @Nullable
    public Inn inn() {
        return inn;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EsiaAccount other && accountType.equals(other.accountType)
            && Objects.equals(email, other.email) && Objects.equals(telephone, other.telephone)
            && Objects.equals(snils, other.snils) && Objects.equals(inn, other.inn)
            && Objects.equals(esiaId, other.esiaId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountType, email, telephone, snils, inn, esiaId);
    }
}
