package com.welvero.mobile.retrofit;

import android.content.Context;

import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemoveLocationAdminCallback implements Callback<String> {
    public final RemoveLocationAdminRequest requestThread;

    public RemoveLocationAdminCallback(final RemoveLocationAdminRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.sendAdminLocationsOperation(this.requestThread.context, this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener)MyUtils.getInstance().callActivity).onLedChanged(false);
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        final boolean successful = response.raw().isSuccessful();
        boolean ledChanged = false;
        if (successful) {
            if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                RetrofitRequests.sendUserEmptyRequestWithFlags(this.requestThread.context, false, false);
                final Context context = this.requestThread.context;
                RetrofitRequests.requestUserEmptyWithContext(context, new Boolean[0]);
                DataBaseHelper.getInstance(context).deleteVertLocation(this.requestThread.model.getLocation_id());
            }
            if (MyUtils.getInstance().callActivity != null) {
                final VertLocationListener vertLocationListener = (VertLocationListener)MyUtils.getInstance().callActivity;
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                    ledChanged = true;
                }
                vertLocationListener.onLedChanged(ledChanged);
            }
            return;
        }
        if (this.requestThread.flags[0]) {
            final Boolean[] array = {false};
            RetrofitRequests.sendAdminLocationsOperation(this.requestThread.context, this.requestThread.model, array);
            return;
        }
        if (MyUtils.getInstance().callActivity != null) {
            ((VertLocationListener)MyUtils.getInstance().callActivity).onLedChanged(false);
        }
    }
}
