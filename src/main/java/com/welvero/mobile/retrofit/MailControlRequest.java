package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class MailControlRequest extends Thread {
    public final UserEmptyModel model;
    public final boolean[] flags;

    public MailControlRequest(UserEmptyModel model, boolean[] flags) {
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).mailControl(model).enqueue(new MailControlCallback(this));
        } catch (Exception exception) {
            Log.e("EXCEPTION", Log.getStackTraceString(exception));
        }
    }
}
