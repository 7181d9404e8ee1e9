package com.welvero.mobile.utils;

import android.content.Context;
import android.util.Log;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

class ResetPushTopicsThread extends Thread {
    public final Context context;

    public ResetPushTopicsThread(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        try {
            if (Pushy.isRegistered(this.context)) {
                Pushy.unsubscribe("*", this.context);
            }
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
            // wildcard unsubscribe failed, drop the stored topics one by one
            final String[] topics = DataBaseHelper.getInstance(this.context).getTopics();
            if (topics != null && topics.length > 0) {
                try {
                    Pushy.unsubscribe(topics, this.context);
                }
                catch (PushyException ex2) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex2));
                }
            }
        }
        finally {
            try {
                Thread.sleep(2000L);
                Pushy.subscribe("WELVERO", this.context);
            }
            catch (Exception ex3) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex3));
            }
        }
    }
}
