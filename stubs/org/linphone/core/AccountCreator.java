// Stand-in for linphone's AccountCreator: holds the credentials it is given (linphone SDK not served).
package org.linphone.core;

public class AccountCreator {
    public final String xmlRpcUrl;
    private String username;
    private String password;
    private String ha1;

    public AccountCreator(String xmlRpcUrl) {
        this.xmlRpcUrl = xmlRpcUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHa1(String ha1) {
        this.ha1 = ha1;
    }
}
