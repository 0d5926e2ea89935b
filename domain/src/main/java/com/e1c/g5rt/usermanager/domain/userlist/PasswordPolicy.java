package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;

import java.util.Objects;

/**
 * The rules a user list sets for its passwords.
 */
public final class PasswordPolicy {
    @Nullable
    private final Integer minimumNumberOfCharacters;
    @Nullable
    private final Integer maximumNumberOfCharacters;
    @Nullable
    private final Boolean mustContainUpperCaseSymbols;
    @Nullable
    private final Boolean mustContainLowerCaseSymbols;
    @Nullable
    private final String mustContainSymbol;
    @Nullable
    private final Boolean mustContainDigit;
    @Nullable
    private final String allowedAlphabet;
    @Nullable
    private final Integer prohibitPreviousPasswords;

    /**
     * Creates a policy of the given rules. A null limit or flag is not set.
     *
     * @param minimumNumberOfCharacters the least length of a password
     * @param maximumNumberOfCharacters the greatest length of a password
     * @param mustContainUpperCaseSymbols whether a password needs an upper-case letter
     * @param mustContainLowerCaseSymbols whether a password needs a lower-case letter
     * @param mustContainSymbol the symbols a password needs one of, empty for none
     * @param mustContainDigit whether a password needs a digit
     * @param allowedAlphabet the characters a password may use, empty for any
     * @param prohibitPreviousPasswords how many previous passwords may not be used again
     */
    public PasswordPolicy(@Nullable Integer minimumNumberOfCharacters,
                          @Nullable Integer maximumNumberOfCharacters,
                          @Nullable Boolean mustContainUpperCaseSymbols,
                          @Nullable Boolean mustContainLowerCaseSymbols,
                          @Nullable String mustContainSymbol, @Nullable Boolean mustContainDigit,
                          @Nullable String allowedAlphabet, @Nullable Integer prohibitPreviousPasswords) {
        this.minimumNumberOfCharacters = minimumNumberOfCharacters;
        this.maximumNumberOfCharacters = maximumNumberOfCharacters;
        this.mustContainUpperCaseSymbols = mustContainUpperCaseSymbols;
        this.mustContainLowerCaseSymbols = mustContainLowerCaseSymbols;
        this.mustContainSymbol = mustContainSymbol;
        this.mustContainDigit = mustContainDigit;
        this.allowedAlphabet = allowedAlphabet;
        this.prohibitPreviousPasswords = prohibitPreviousPasswords;
    }

    /**
     * Returns the default policy: 8 to 32 characters with an upper-case letter, a lower-case letter
     * and a digit, any alphabet, previous passwords allowed.
     */
    public static PasswordPolicy createDefault() {
        return new PasswordPolicy(8, 32, true, true, "", true, "", 0);
    }

    /** Returns the least length of a password, null when not set. */
    @Nullable
    public Integer getMinimumNumberOfCharacters() {
        return minimumNumberOfCharacters;
    }

    /** Returns the greatest length of a password, null when not set. */
    @Nullable
    public Integer getMaximumNumberOfCharacters() {
        return maximumNumberOfCharacters;
    }

    /** Returns whether a password needs an upper-case letter, null when not set. */
    @Nullable
    public Boolean getMustContainUpperCaseSymbols() {
        return mustContainUpperCaseSymbols;
    }

    /** Returns whether a password needs a lower-case letter, null when not set. */
    @Nullable
    public Boolean getMustContainLowerCaseSymbols() {
        return mustContainLowerCaseSymbols;
    }

    /** Returns the symbols a password needs one of; empty for none, null when never set. */
    @Nullable
    public String getMustContainSymbol() {
        return mustContainSymbol;
    }

    /** Returns whether a password needs a digit, null when not set. */
    @Nullable
    public Boolean getMustContainDigit() {
        return mustContainDigit;
    }

    /** Returns the characters a password may use; empty for any, null when never set. */
    @Nullable
    public String getAllowedAlphabet() {
        return allowedAlphabet;
    }

    /** Returns how many previous passwords may not be used again, null when not set. */
    @Nullable
    public Integer getProhibitPreviousPasswords() {
        return prohibitPreviousPasswords;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PasswordPolicy p
            && Objects.equals(minimumNumberOfCharacters, p.minimumNumberOfCharacters)
            && Objects.equals(maximumNumberOfCharacters, p.maximumNumberOfCharacters)
            && Objects.equals(mustContainUpperCaseSymbols, p.mustContainUpperCaseSymbols)
            && Objects.equals(mustContainLowerCaseSymbols, p.mustContainLowerCaseSymbols)
            && Objects.equals(mustContainSymbol, p.mustContainSymbol)
            && Objects.equals(mustContainDigit, p.mustContainDigit)
            && Objects.equals(allowedAlphabet, p.allowedAlphabet)
            && Objects.equals(prohibitPreviousPasswords, p.prohibitPreviousPasswords);
    }

    @Override
    public int hashCode() {
        return Objects.hash(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
            mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
            prohibitPreviousPasswords);
    }
}
