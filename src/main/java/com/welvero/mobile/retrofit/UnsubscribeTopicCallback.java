package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnsubscribeTopicCallback implements Callback<String> {
    public final UnsubscribeTopicRequest request;

    public UnsubscribeTopicCallback(final UnsubscribeTopicRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.unsubscribeTopic(this.request.model, new Boolean[]{false});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (!response.isSuccessful() && this.request.retryFlag[0]) {
            RetrofitRequests.unsubscribeTopic(this.request.model, new Boolean[]{false});
        }
    }
}
