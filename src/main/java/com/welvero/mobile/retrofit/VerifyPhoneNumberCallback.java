package com.welvero.mobile.retrofit;

import com.fasterxml.jackson.databind.SharedHelpers;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyPhoneNumberCallback implements Callback<String> {
    public final VerifyPhoneNumberRequest owner;

    public VerifyPhoneNumberCallback(VerifyPhoneNumberRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable th) {
        if (owner.cancelFlag[0]) {
            // Retry once with the flag cleared
            Boolean[] retry = {Boolean.FALSE};
            RetrofitRequests.verifyPhoneNumber(owner.model, retry);
        } else if (SharedHelpers.logFailure(MyUtils.getInstance(), SharedHelpers.concat("request onFailure: ", th), new int[]{0}).accountListener != null) {
            MyUtils.getInstance().accountListener.onPhoneVerifyResult(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            if (MyUtils.getInstance().accountListener != null) {
                MyUtils.getInstance().accountListener.onPhoneVerifyResult(response.body());
            }
        } else if (owner.cancelFlag[0]) {
            Boolean[] retry = {Boolean.FALSE};
            RetrofitRequests.verifyPhoneNumber(owner.model, retry);
        } else if (MyUtils.getInstance().accountListener != null) {
            MyUtils.getInstance().accountListener.onPhoneVerifyResult(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
        }
    }
}
