// Stand-in for linphone's AuthInfo: credentials of one account (linphone SDK not served).
package org.linphone.core;

public class AuthInfo {
    public final String username;
    public final String userid;
    public final String password;
    public final String ha1;
    public final String realm;
    public final String domain;

    public AuthInfo(String username, String userid, String password, String ha1, String realm, String domain) {
        this.username = username;
        this.userid = userid;
        this.password = password;
        this.ha1 = ha1;
        this.realm = realm;
        this.domain = domain;
    }
}
