// Stand-in for linphone's Address: a SIP address sip:user@domain.
package org.linphone.core;

public final class Address {
    private final String username;
    private final String domain;

    Address(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    static Address parse(String uri) {
        String s = uri.startsWith("sip:") ? uri.substring(4) : uri;
        int at = s.indexOf('@');
        return at < 0 ? new Address(s, "") : new Address(s.substring(0, at), s.substring(at + 1));
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String asStringUriOnly() {
        return "sip:" + username + (domain.isEmpty() ? "" : "@" + domain);
    }
}
