package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LeaveLocationCallback implements Callback<String> {
    public final LeaveLocationRequest requestThread;

    public LeaveLocationCallback(final LeaveLocationRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.leaveLocation(this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onLocationLeft(false);
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.raw().isSuccessful()) {
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onLocationLeft(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
            }
        }
        else {
            if (this.requestThread.flags[0]) {
                final Boolean[] array = {false};
                RetrofitRequests.leaveLocation(this.requestThread.model, array);
                return;
            }
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onLocationLeft(false);
            }
        }
    }
}
