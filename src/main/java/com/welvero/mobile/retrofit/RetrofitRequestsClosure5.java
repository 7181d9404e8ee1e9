package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserSignUpModel;

class RetrofitRequestsClosure5 extends Thread {
    public final UserSignUpModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public RetrofitRequestsClosure5(final UserSignUpModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).signUp(this.model).enqueue(new RetrofitRequestsClosure5Callback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
