package com.welvero.mobile.retrofit;

import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ControlCallCallback implements Callback<String> {
    public final ControlCallRequest request;

    public ControlCallCallback(final ControlCallRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.controlCall(this.request.callModel, this.request.context, new Boolean[]{false});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(),
                    response.body())) {
                NotificationUtils.getInstance().showCallNotification(this.request.context, this.request.callModel);
            }
        } else if (this.request.retryFlag[0]) {
            RetrofitRequests.controlCall(this.request.callModel, this.request.context, new Boolean[]{false});
        }
    }
}
