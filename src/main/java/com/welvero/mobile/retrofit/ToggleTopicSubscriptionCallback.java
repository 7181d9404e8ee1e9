package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ToggleTopicSubscriptionCallback implements Callback<String> {
    public final ToggleTopicSubscriptionRequest request;

    public ToggleTopicSubscriptionCallback(final ToggleTopicSubscriptionRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.toggleTopicSubscription(this.request.model, new Boolean[]{false});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (!response.isSuccessful() && this.request.retryFlag[0]) {
            RetrofitRequests.toggleTopicSubscription(this.request.model, new Boolean[]{false});
        }
    }
}
