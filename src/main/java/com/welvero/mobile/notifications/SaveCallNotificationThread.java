package com.welvero.mobile.notifications;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;

// Stores the call notification in the local database on a background thread.
class SaveCallNotificationThread extends Thread {
    public final Context context;
    public final CallModel call;

    public SaveCallNotificationThread(Context context, CallModel callModel) {
        this.context = context;
        call = callModel;
    }

    @Override
    public final void run() {
        CallModel call = this.call;
        super.run();
        try {
            DataBaseHelper.getInstance(this.context).saveCallNotification(call.getNotification_id(), call.getCall_id());
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
