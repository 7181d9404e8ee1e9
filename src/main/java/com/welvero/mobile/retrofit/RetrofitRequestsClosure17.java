package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;

class RetrofitRequestsClosure17 extends Thread {
    public final SubscribeOrUnSubscribeTopicModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).toggleTopicSubscription(this.model)
                    .enqueue(new RetrofitRequestsClosure17Callback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public RetrofitRequestsClosure17(final SubscribeOrUnSubscribeTopicModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
