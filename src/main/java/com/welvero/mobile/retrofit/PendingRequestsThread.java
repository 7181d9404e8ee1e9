package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;

class PendingRequestsThread extends Thread
{
    public final UserEmptyModel userModel;
    public final Context context;
    public final NotificationMessageModel notification;
    public final boolean[] flags;
    
    public PendingRequestsThread(final UserEmptyModel userModel, final Context context, final NotificationMessageModel notification, final boolean[] flags) {
        this.userModel = userModel;
        this.context = context;
        this.notification = notification;
        this.flags = flags;
    }
    
    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).getPendingRequests(this.userModel).enqueue(new PendingRequestsCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
        }
    }
}
