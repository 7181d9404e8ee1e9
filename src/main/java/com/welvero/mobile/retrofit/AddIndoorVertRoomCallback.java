package com.welvero.mobile.retrofit;

import com.welvero.mobile.interfaces.AddMonitorOrIndoorDeviceVertListener;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddIndoorVertRoomCallback implements Callback<String> {
    public final AddIndoorVertRoomRequest requestThread;

    public AddIndoorVertRoomCallback(final AddIndoorVertRoomRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.addIndoorVertRoom(this.requestThread.context, this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().hostActivity != null) {
                ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onErrorReceived(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.raw().isSuccessful()) {
            MyUtils.getInstance().logMessage("add indoor SUCCESS", new int[0]);
            if (Objects.equals(response.body(), RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                RetrofitRequests.sendUserEmptyRequestWithFlags(this.requestThread.context, false, false);
            }
            if (MyUtils.getInstance().hostActivity != null) {
                ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onErrorReceived(response.body());
            }
        }
        else {
            if (this.requestThread.flags[0]) {
                final Boolean[] array = {false};
                RetrofitRequests.addIndoorVertRoom(this.requestThread.context, this.requestThread.model, array);
                return;
            }
            if (MyUtils.getInstance().hostActivity != null) {
                ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onErrorReceived(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
        }
    }
}
