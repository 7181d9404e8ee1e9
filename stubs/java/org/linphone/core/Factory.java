// Stand-in for linphone's Factory: makes the Core and the objects handed to it.
package org.linphone.core;

import android.content.Context;

public final class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core();
    }

    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public AuthInfo createAuthInfo(String username, String userid, String password, String ha1, String realm, String domain) {
        return new AuthInfo(username, password, domain);
    }
}
