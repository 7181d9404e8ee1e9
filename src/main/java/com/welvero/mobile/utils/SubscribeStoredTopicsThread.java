package com.welvero.mobile.utils;

import android.content.Context;
import android.util.Log;

import me.pushy.sdk.Pushy;

class SubscribeStoredTopicsThread extends Thread {
    public final String[] topics;
    public final Context context;

    public SubscribeStoredTopicsThread(final String[] topics, final Context context) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        try {
            Pushy.subscribe(this.topics, this.context);
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
