package com.welvero.mobile.utils;

import android.content.Context;
import android.util.Log;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

class ResubscribeTopicsThread extends Thread {
    public final MyUtils utils;
    public final Context context;
    public final String[] topics;

    public ResubscribeTopicsThread(final MyUtils utils, final Context context, final String[] topics) {
        this.utils = utils;
        this.context = context;
        this.topics = topics;
    }

    @Override
    public final void run() {
        super.run();
        try {
            Pushy.unsubscribe("*", this.context);
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
            if (this.topics != null && this.topics.length > 0) {
                try {
                    Pushy.unsubscribe(this.topics, this.context);
                }
                catch (PushyException ex2) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex2));
                }
            }
        }
        finally {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex3) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex3));
            }
            MyUtils.subscribeToTopics(this.utils, this.context);
        }
    }
}
