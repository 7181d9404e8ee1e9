package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.account.UserPhoneNumberVerifyModel;

class VerifyPhoneNumberRequest extends Thread {
    public VerifyPhoneNumberRequest(UserPhoneNumberVerifyModel userPhoneNumberVerifyModel, boolean[] cancelFlag) {
        this.model = userPhoneNumberVerifyModel;
        this.cancelFlag = cancelFlag;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).verifyUserPhoneNumber(this.model).enqueue(new VerifyPhoneNumberCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public final UserPhoneNumberVerifyModel model;
    public final boolean[] cancelFlag;
}
