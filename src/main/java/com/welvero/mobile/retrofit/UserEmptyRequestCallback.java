/*
 * Handles the reply to the call made by UserEmptyRequest. With owner.flags[0] set, a failed call
 * or unsuccessful reply calls RetrofitRequests.fetchUserEmpty(false); otherwise a failure is only
 * logged.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserEmptyRequestCallback implements Callback<String> {
    public final UserEmptyRequest owner;

    public UserEmptyRequestCallback(UserEmptyRequest requestThread) {
        owner = requestThread;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.fetchUserEmpty(false);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // Successful replies are ignored, as are unsuccessful ones when the flag is clear.
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.fetchUserEmpty(false);
            }
        }
    }
}
