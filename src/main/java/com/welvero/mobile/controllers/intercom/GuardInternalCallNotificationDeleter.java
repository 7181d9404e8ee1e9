/*
 * Background thread, started from the call screen's onCreate, that deletes the stored notification
 * for the activity's callId through DataBaseHelper.
 */
package com.welvero.mobile.controllers.intercom;

import android.util.Log;

import com.welvero.mobile.utils.DataBaseHelper;

class GuardInternalCallNotificationDeleter extends Thread {
    private final ActivityGuardInternalCameraAnswered activity;

    public GuardInternalCallNotificationDeleter(ActivityGuardInternalCameraAnswered activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Any exception is logged and swallowed, so a database failure ends only this thread.
        try {
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(activity);
            dataBaseHelper.deleteCallNotification(activity.callId);
        }
        catch(Exception ex){
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
