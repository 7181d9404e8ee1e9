package com.welvero.mobile.linphone;

import android.content.Context;

// The SIP layer's settings holder: the context the Core is made with.
public final class LinphonePreferences {
    private static LinphonePreferences instance;
    public Context context;

    public static synchronized LinphonePreferences getInstance() {
        if (instance == null) {
            instance = new LinphonePreferences();
        }
        return instance;
    }

    public final void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
