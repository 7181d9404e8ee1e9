package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.ControlCallModel;

class ControlCallRequest extends Thread {
    public final CallModel callModel;
    public final Context context;
    public final ControlCallModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).controlCall(this.model)
                    .enqueue(new ControlCallCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public ControlCallRequest(final ControlCallModel model, final CallModel callModel, final Context context, final boolean[] retryFlag) {
        this.model = model;
        this.callModel = callModel;
        this.context = context;
        this.retryFlag = retryFlag;
    }
}
