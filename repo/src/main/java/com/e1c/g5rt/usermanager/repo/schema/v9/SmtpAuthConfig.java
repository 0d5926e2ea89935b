/*
 * Holds the basic user and password section of SMTP authentication settings.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

public class SmtpAuthConfig {

    private SmtpBasicAuthConfig basic;

    public SmtpBasicAuthConfig getBasic() {
        return basic;
    }
}
