package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;

class ToggleTopicSubscriptionRequest extends Thread {
    public final SubscribeOrUnSubscribeTopicModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).toggleTopicSubscription(this.model)
                    .enqueue(new ToggleTopicSubscriptionCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public ToggleTopicSubscriptionRequest(final SubscribeOrUnSubscribeTopicModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
