package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserAccountControlModel;

class RetrofitRequestsClosure2 extends Thread {
    public final UserAccountControlModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).accountControl(this.model)
                    .enqueue(new RetrofitRequestsClosure2Callback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public RetrofitRequestsClosure2(final UserAccountControlModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
