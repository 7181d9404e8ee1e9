package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserSignInModel;

class SignInRequest extends Thread {

    public final UserSignInModel model;
    public final boolean[] signWithToken;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).signIn(model).enqueue(new SignInCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public SignInRequest(UserSignInModel model, boolean[] signWithToken) {
        super();
        this.model = model;
        this.signWithToken = signWithToken;
    }
}
