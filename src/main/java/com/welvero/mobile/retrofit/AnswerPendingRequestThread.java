package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.notification.PendingSendModel;

class AnswerPendingRequestThread extends Thread
{
    public final PendingSendModel pendingSend;
    public final Context context;
    public final String requestId;
    public final boolean[] flags;
    
    public AnswerPendingRequestThread(final PendingSendModel pendingSend, final Context context, final String requestId, final boolean[] flags) {
        this.pendingSend = pendingSend;
        this.context = context;
        this.requestId = requestId;
        this.flags = flags;
    }
    
    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).sendPendingRequest(this.pendingSend).enqueue(new AnswerPendingRequestCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
        }
    }
}
