package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.call.CallDeleteOrGetModel;

class DeleteCallsRequest extends Thread {
    public final Context context;
    public final CallDeleteOrGetModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).deleteCalls(this.model)
                    .enqueue(new DeleteCallsCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public DeleteCallsRequest(final CallDeleteOrGetModel model, final Context context, final boolean[] retryFlag) {
        this.model = model;
        this.context = context;
        this.retryFlag = retryFlag;
    }
}
