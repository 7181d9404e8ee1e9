package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddOutgoingCallCallback implements Callback<String> {
    public final AddOutgoingCallRequest request;

    public AddOutgoingCallCallback(final AddOutgoingCallRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.addOutgoingCall(this.request.model, new Boolean[]{false});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (!response.isSuccessful() && this.request.retryFlag[0]) {
            RetrofitRequests.addOutgoingCall(this.request.model, new Boolean[]{false});
        }
    }
}
