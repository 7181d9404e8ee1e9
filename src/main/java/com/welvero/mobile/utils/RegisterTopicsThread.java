package com.welvero.mobile.utils;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.Application;

import me.pushy.sdk.Pushy;

class RegisterTopicsThread extends Thread {
    public final String[] topics;
    public final Context context;

    public RegisterTopicsThread(final String[] topics, final Context context) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        try {
            if (Pushy.isRegistered(Application.instance.context) && this.topics.length > 0) {
                Pushy.subscribe(this.topics, this.context);
            }
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
