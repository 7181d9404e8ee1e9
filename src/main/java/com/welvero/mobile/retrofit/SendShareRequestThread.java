package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.notification.RequestModel;

class SendShareRequestThread extends Thread
{
    public final RequestModel request;
    public final Context context;
    public final boolean[] flags;
    
    public SendShareRequestThread(final RequestModel request, final Context context, final boolean[] flags) {
        this.request = request;
        this.context = context;
        this.flags = flags;
    }
    
    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).sendRequest(this.request).enqueue(new SendShareRequestCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
        }
    }
}
