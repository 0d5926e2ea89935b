package com.e1c.g5rt.usermanager.domain.userlist;

/**
 * The ways a new account can be activated.
 */
public enum ActivationType {
    /** By a code sent in an SMS. */
    SMS("SMS"),
    /** By a code sent in an e-mail. */
    EMAIL("EMAIL");

    private final String type;

    ActivationType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored text of the type.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the type of the given stored text.
     *
     * @throws IllegalArgumentException when no type has that text
     */
    public static ActivationType fromValue(String value) {
        for (ActivationType activationType : values()) {
            if (activationType.type.equals(value)) {
                return activationType;
            }
        }
        throw new IllegalArgumentException("Unknown activation type: " + value);
    }
}
