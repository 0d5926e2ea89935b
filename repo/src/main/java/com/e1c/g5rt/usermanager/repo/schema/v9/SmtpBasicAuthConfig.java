/*
 * Holds the SMTP basic-auth user name and password, which PatchV9 stores unchanged.
 */
package com.e1c.g5rt.usermanager.repo.schema.v9;

public class SmtpBasicAuthConfig {

    private String user;
    private String password;

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
