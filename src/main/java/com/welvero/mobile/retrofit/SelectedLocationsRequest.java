package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class SelectedLocationsRequest extends Thread {
    public final UserEmptyModel userModel;
    public final boolean[] flags;

    public SelectedLocationsRequest(UserEmptyModel userEmptyModel, boolean[] zArr) {
        this.userModel = userEmptyModel;
        this.flags = zArr;
    }

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).checkUserEmpty(this.userModel).enqueue(new SelectedLocationsCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
