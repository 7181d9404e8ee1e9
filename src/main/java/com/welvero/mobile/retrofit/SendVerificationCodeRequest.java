package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.VerificationModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Asks the cloud to send a verification code by mail or SMS.
class SendVerificationCodeRequest extends Thread implements Callback<String> {
    public final VerificationModel model;
    public final boolean[] flags;

    public SendVerificationCodeRequest(VerificationModel model, boolean[] flags) {
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).sendVerificationCode(this.model).enqueue(this);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new Exception("HTTP " + response.code()));
        } else if (MyUtils.getInstance().accountSettings != null) {
            MyUtils.getInstance().accountSettings.showInfoMessage(response.body());
        } else if (!Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())
                && MyUtils.getInstance().loginActivity != null) {
            MyUtils.getInstance().loginActivity.showActionMessage("verification_request");
        }
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (this.flags[0]) {
            new SendVerificationCodeRequest(this.model, new boolean[]{false}).start();
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("verification_request");
            }
        }
    }
}
