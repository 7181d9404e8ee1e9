package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class RetrofitRequestsClosure34 extends Thread {
    public final UserEmptyModel model;
    public final boolean[] flags;

    public RetrofitRequestsClosure34(UserEmptyModel model, boolean[] flags) {
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).resumeControl(model).enqueue(new ResumeControlCallback(this));
        } catch (Exception exception) {
            Log.e("EXCEPTION", Log.getStackTraceString(exception));
        }
    }
}
