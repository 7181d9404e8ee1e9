package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.SetTokenModel;

class SetTokenRequest extends Thread {
    public final SetTokenModel model;
    public final boolean[] flags;

    public SetTokenRequest(SetTokenModel model, boolean[] flags) {
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).setToken(model).enqueue(new SetTokenCallback(this));
        } catch (Exception exception) {
            Log.e("EXCEPTION", Log.getStackTraceString(exception));
        }
    }
}
