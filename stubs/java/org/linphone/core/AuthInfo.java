// Stand-in for linphone's AuthInfo: the SIP account's user name, password and domain.
package org.linphone.core;

public final class AuthInfo {
    public final String username;
    public final String password;
    public final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}
