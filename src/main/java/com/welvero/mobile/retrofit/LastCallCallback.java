package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LastCallCallback implements Callback<CallModel> {
    public final LastCallRequest request;

    public LastCallCallback(final LastCallRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<CallModel> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.startBackgroundTask(Boolean.FALSE);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public void onResponse(final Call<CallModel> call, final Response<CallModel> response) {
        if (response.isSuccessful()) {
            if (MyUtils.getInstance().mainActivity != null) {
                MyUtils.getInstance().mainActivity.showLastCall(response.body());
            }
        } else if (this.request.retryFlag[0]) {
            RetrofitRequests.startBackgroundTask(Boolean.FALSE);
        }
    }
}
