package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class MyLocationsRequest extends Thread {
    public final UserEmptyModel userModel;
    public final Context context;
    public final boolean reloadOnFailure;
    public final boolean silent;
    public final boolean[] resultFlags;

    public MyLocationsRequest(UserEmptyModel userEmptyModel, Context context, boolean z, boolean z2, boolean[] zArr) {
        this.userModel = userEmptyModel;
        this.context = context;
        this.reloadOnFailure = z;
        this.silent = z2;
        this.resultFlags = zArr;
    }

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).sendUserEmpty(this.userModel).enqueue(new MyLocationsCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        RetrofitRequests.requestUserEmpty();
    }
}
