package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class ResumeControlRequest extends Thread {
    public final UserEmptyModel model;
    public final boolean[] flags;

    public ResumeControlRequest(UserEmptyModel model, boolean[] flags) {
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
