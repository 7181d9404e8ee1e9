package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendMonitorMessageCallback implements Callback<String> {
    public final SendMonitorMessageRequest requestThread;

    public SendMonitorMessageCallback(final SendMonitorMessageRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.sendMonitorMessage(this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.raw().isSuccessful()) {
            MyUtils.getInstance().logMessage(" to monitor message SUCCESS", new int[0]);
        }
        else {
            if (this.requestThread.flags[0]) {
                final Boolean[] array = {false};
                RetrofitRequests.sendMonitorMessage(this.requestThread.model, array);
                return;
            }
            MyUtils.getInstance().logMessage(" to monitor message UNSUCCESSFUL", new int[0]);
        }
    }
}
