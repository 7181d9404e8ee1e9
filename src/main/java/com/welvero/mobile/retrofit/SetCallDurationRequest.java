package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.call.CallSetDurationModel;

class SetCallDurationRequest extends Thread {
    public final CallSetDurationModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).setCallDuration(this.model)
                    .enqueue(new SetCallDurationCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public SetCallDurationRequest(final CallSetDurationModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
