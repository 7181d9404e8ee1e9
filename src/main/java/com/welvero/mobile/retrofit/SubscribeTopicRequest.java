package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;

class SubscribeTopicRequest extends Thread {
    public final SubscribeOrUnSubscribeTopicModel topicModel;
    public final boolean[] flags;

    public SubscribeTopicRequest(SubscribeOrUnSubscribeTopicModel subscribeOrUnSubscribeTopicModel, boolean[] zArr) {
        this.topicModel = subscribeOrUnSubscribeTopicModel;
        this.flags = zArr;
    }

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).subscribeTopic(this.topicModel).enqueue(new SubscribeTopicCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
