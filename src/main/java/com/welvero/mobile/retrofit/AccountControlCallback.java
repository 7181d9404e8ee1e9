package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountControlCallback implements Callback<String> {
    public final AccountControlRequest request;

    public AccountControlCallback(final AccountControlRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.controlUserAccount(this.request.model, new Boolean[]{false});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("account_control");
            }
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.clearSession(Objects.equals(response.body(),
                        RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData()));
            }
        } else if (this.request.retryFlag[0]) {
            RetrofitRequests.controlUserAccount(this.request.model, new Boolean[]{false});
        } else if (MyUtils.getInstance().loginActivity != null) {
            MyUtils.getInstance().loginActivity.showActionMessage("account_control");
        }
    }
}
