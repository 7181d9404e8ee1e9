package com.welvero.mobile.utils;

import android.content.Context;
import android.util.Log;

import me.pushy.sdk.Pushy;

class RemoveDeviceTopicThread extends Thread {
    public final Context context;
    public final String token;

    public RemoveDeviceTopicThread(final Context context, final String token) {
        this.context = context;
        this.token = token;
    }

    @Override
    public final void run() {
        super.run();
        try {
            if (Pushy.isRegistered(this.context) && this.token != null) {
                Pushy.unsubscribe(this.token, this.context);
            }
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
