package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;

class UnsubscribeTopicRequest extends Thread {
    public final SubscribeOrUnSubscribeTopicModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).unsubscribeTopic(this.model)
                    .enqueue(new UnsubscribeTopicCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public UnsubscribeTopicRequest(final SubscribeOrUnSubscribeTopicModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
