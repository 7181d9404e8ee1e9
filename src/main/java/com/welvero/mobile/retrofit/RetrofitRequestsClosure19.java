package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.call.AddNewOutgoingCallModel;

class RetrofitRequestsClosure19 extends Thread {
    public final AddNewOutgoingCallModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).addNewOutgoingCall(this.model)
                    .enqueue(new RetrofitRequestsClosure19Callback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public RetrofitRequestsClosure19(final AddNewOutgoingCallModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
