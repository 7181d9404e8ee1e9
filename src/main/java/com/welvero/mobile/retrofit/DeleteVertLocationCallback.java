package com.welvero.mobile.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteVertLocationCallback implements Callback<String> {
    public final DeleteVertLocationRequest requestThread;

    public DeleteVertLocationCallback(final DeleteVertLocationRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.sendAdminLocationsFromActivity((AppCompatActivity)this.requestThread.context, this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener)MyUtils.getInstance().callActivity).onEnabledChanged(false);
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        final boolean successful = response.raw().isSuccessful();
        boolean enabled = false;
        if (successful) {
            if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                final Context context = this.requestThread.context;
                final Context refreshContext = this.requestThread.context;
                DataBaseHelper.getInstance(context).deleteVertLocation(this.requestThread.model.getLocation_id());
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (MyUtils.getInstance().searchResults.stream().anyMatch(new MyLocationIdPredicate(this.requestThread.model, 1))) {
                        RetrofitRequests.sendUserEmptyRequestWithFlags(refreshContext, true, true);
                    }
                }, 4250L);
            }
            if (MyUtils.getInstance().callActivity != null) {
                final VertLocationListener vertLocationListener = (VertLocationListener)MyUtils.getInstance().callActivity;
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                    enabled = true;
                }
                vertLocationListener.onEnabledChanged(enabled);
            }
            return;
        }
        if (this.requestThread.flags[0]) {
            final Boolean[] array = {false};
            RetrofitRequests.sendAdminLocationsFromActivity((AppCompatActivity)this.requestThread.context, this.requestThread.model, array);
            return;
        }
        if (MyUtils.getInstance().callActivity != null) {
            ((VertLocationListener)MyUtils.getInstance().callActivity).onEnabledChanged(false);
        }
    }
}
