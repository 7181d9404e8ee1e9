package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.UserSignUpModel;

class SignUpRequest extends Thread {
    public final UserSignUpModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public SignUpRequest(final UserSignUpModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).signUp(this.model).enqueue(new SignUpCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
