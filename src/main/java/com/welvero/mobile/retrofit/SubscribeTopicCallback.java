package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubscribeTopicCallback implements Callback<String> {
    public final SubscribeTopicRequest parent;

    public SubscribeTopicCallback(SubscribeTopicRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful() && this.parent.flags[0]) {
            Boolean[] flags2 = new Boolean[]{Boolean.valueOf(false)};
            RetrofitRequests.subscribeTopic(this.parent.topicModel, flags2);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.parent.flags[0]) {
            Boolean[] flags2 = new Boolean[]{Boolean.valueOf(false)};
            RetrofitRequests.subscribeTopic(this.parent.topicModel, flags2);
            return;
        }
        MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
    }
}
