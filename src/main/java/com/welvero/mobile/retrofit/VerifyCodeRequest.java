package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.VerificationModel;

class VerifyCodeRequest extends Thread {
    public VerifyCodeRequest(
        VerificationModel verificationModel,
        Context context,
        boolean[] cancelFlag,
        String primaryValue,
        String secondaryValue
    ) {
        this.model = verificationModel;
        this.context = context;
        this.cancelFlag = cancelFlag;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).sendVerification(this.model).enqueue(new VerifyCodeCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public final VerificationModel model;
    public final Context  context;
    public final boolean[] cancelFlag;
    public final String primaryValue;
    public final String secondaryValue;
}
