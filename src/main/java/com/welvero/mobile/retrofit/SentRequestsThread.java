package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.utils.MyUtils;

class SentRequestsThread extends Thread
{
    public final Context context;
    public final boolean[] flags;
    
    public SentRequestsThread(final Context context, final boolean[] flags) {
        this.context = context;
        this.flags = flags;
    }
    
    @Override
    public final void run() {
        super.run();
        try {
            final String userMail = MyUtils.getInstance().getUserMail();
            final String deviceId = MyUtils.getInstance().getDeviceId();
            MyUtils.getInstance().getClass();
            final String userToken = MyUtils.getUserToken();
            final UserEmptyModel userEmptyModel = new UserEmptyModel(userMail, deviceId, userToken);
            ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).getRequestList(userEmptyModel).enqueue(new SentRequestsCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
        }
    }
}
