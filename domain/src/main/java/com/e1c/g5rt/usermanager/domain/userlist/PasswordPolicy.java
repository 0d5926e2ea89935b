package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;

import java.util.Objects;

/**
 * The rules a user list sets for its passwords.
 */
public final class PasswordPolicy {
    private final int minimumNumberOfCharacters;
    private final int maximumNumberOfCharacters;
    private final boolean mustContainUpperCaseSymbols;
    private final boolean mustContainLowerCaseSymbols;
    @Nullable
    private final String mustContainSymbol;
    private final boolean mustContainDigit;
    @Nullable
    private final String allowedAlphabet;
    private final int prohibitPreviousPasswords;

    /**
     * Creates a policy of the given rules.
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
    public PasswordPolicy(int minimumNumberOfCharacters, int maximumNumberOfCharacters,
                          boolean mustContainUpperCaseSymbols, boolean mustContainLowerCaseSymbols,
                          @Nullable String mustContainSymbol, boolean mustContainDigit,
                          @Nullable String allowedAlphabet, int prohibitPreviousPasswords) {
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

    /** Returns the least length of a password. */
    public int getMinimumNumberOfCharacters() {
        return minimumNumberOfCharacters;
    }

    /** Returns the greatest length of a password. */
    public int getMaximumNumberOfCharacters() {
        return maximumNumberOfCharacters;
    }

    /** Returns whether a password needs an upper-case letter. */
    public boolean getMustContainUpperCaseSymbols() {
        return mustContainUpperCaseSymbols;
    }

    /** Returns whether a password needs a lower-case letter. */
    public boolean getMustContainLowerCaseSymbols() {
        return mustContainLowerCaseSymbols;
    }

    /** Returns the symbols a password needs one of; empty for none, null when never set. */
    @Nullable
    public String getMustContainSymbol() {
        return mustContainSymbol;
    }

    /** Returns whether a password needs a digit. */
    public boolean getMustContainDigit() {
        return mustContainDigit;
    }

    /** Returns the characters a password may use; empty for any, null when never set. */
    @Nullable
    public String getAllowedAlphabet() {
        return allowedAlphabet;
    }

    /** Returns how many previous passwords may not be used again. */
    public int getProhibitPreviousPasswords() {
        return prohibitPreviousPasswords;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PasswordPolicy p && minimumNumberOfCharacters == p.minimumNumberOfCharacters
            && maximumNumberOfCharacters == p.maximumNumberOfCharacters
            && mustContainUpperCaseSymbols == p.mustContainUpperCaseSymbols
            && mustContainLowerCaseSymbols == p.mustContainLowerCaseSymbols
            && Objects.equals(mustContainSymbol, p.mustContainSymbol) && mustContainDigit == p.mustContainDigit
            && Objects.equals(allowedAlphabet, p.allowedAlphabet)
            && prohibitPreviousPasswords == p.prohibitPreviousPasswords;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minimumNumberOfCharacters, maximumNumberOfCharacters, mustContainUpperCaseSymbols,
            mustContainLowerCaseSymbols, mustContainSymbol, mustContainDigit, allowedAlphabet,
            prohibitPreviousPasswords);
    }
}
