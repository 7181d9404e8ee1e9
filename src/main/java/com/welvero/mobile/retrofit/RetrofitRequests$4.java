package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserSignInModel;

class RetrofitRequests$4 extends Thread {

    public final UserSignInModel model;
    public final boolean[] signWithToken;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).signIn(model).enqueue(new RetrofitRequests$4$1(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public RetrofitRequests$4(UserSignInModel model, boolean[] signWithToken) {
        super();
        this.model = model;
        this.signWithToken = signWithToken;
    }
}
