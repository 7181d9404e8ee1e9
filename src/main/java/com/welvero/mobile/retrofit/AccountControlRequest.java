package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserAccountControlModel;

class AccountControlRequest extends Thread {
    public final UserAccountControlModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).accountControl(this.model)
                    .enqueue(new AccountControlCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public AccountControlRequest(final UserAccountControlModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
