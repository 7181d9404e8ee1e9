package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class GetCallsRequest extends Thread {
    public final Context context;
    public final boolean notifyOnFailure;
    public final UserEmptyModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).getCalls(this.model)
                    .enqueue(new GetCallsCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public GetCallsRequest(final UserEmptyModel model, final Context context,
            final boolean notifyOnFailure, final boolean[] retryFlag) {
        this.model = model;
        this.context = context;
        this.notifyOnFailure = notifyOnFailure;
        this.retryFlag = retryFlag;
    }
}
