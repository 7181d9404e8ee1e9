// Stand-in for linphone's AccountParams: identity and registrar of an account.
package org.linphone.core;

public final class AccountParams {
    private Address identity;
    private Address server;
    private boolean registerEnabled;

    public void setIdentityAddress(Address identity) {
        this.identity = identity;
    }

    public Address getIdentityAddress() {
        return identity;
    }

    public void setServerAddress(Address server) {
        this.server = server;
    }

    public void setRegisterEnabled(boolean enabled) {
        registerEnabled = enabled;
    }
}
