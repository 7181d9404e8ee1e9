/*
 * Handles the reply to a token-setting request. With owner.flags[0] set, a failed call or
 * unsuccessful reply passes owner.model to RetrofitRequests.setToken with a FALSE flag array;
 * without it, a failure is only logged.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetTokenCallback implements Callback<String> {
    public final SetTokenRequest owner;

    public SetTokenCallback(SetTokenRequest tokenThread) {
        owner = tokenThread;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.setToken(owner.model, new Boolean[]{Boolean.FALSE});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // A successful reply needs no action, and without the flag an unsuccessful one is ignored.
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.setToken(owner.model, new Boolean[]{Boolean.FALSE});
            }
        }
    }
}
