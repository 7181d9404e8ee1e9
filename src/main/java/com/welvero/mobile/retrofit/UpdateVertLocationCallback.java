package com.welvero.mobile.retrofit;

import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateVertLocationCallback implements Callback<String> {
    public final UpdateVertLocationRequest requestThread;

    public UpdateVertLocationCallback(final UpdateVertLocationRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.sendVertLocation(this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener)MyUtils.getInstance().callActivity).onLockChanged(false);
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.raw().isSuccessful()) {
            final boolean equals = Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body());
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener)MyUtils.getInstance().callActivity).onLockChanged(equals);
            }
        }
        else {
            if (this.requestThread.flags[0]) {
                final Boolean[] array = {false};
                RetrofitRequests.sendVertLocation(this.requestThread.model, array);
                return;
            }
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener)MyUtils.getInstance().callActivity).onLockChanged(false);
            }
        }
    }
}
