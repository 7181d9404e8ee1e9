package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.mylocations.LocationNamesModel;

class UpdateLocationNamesRequest extends Thread {
    public final LocationNamesModel locationModel;
    public final Context context;
    public final boolean[] flags;

    public UpdateLocationNamesRequest(LocationNamesModel locationNamesModel, Context context, boolean[] zArr) {
        this.locationModel = locationNamesModel;
        this.context = context;
        this.flags = zArr;
    }

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).updateLocationNames(this.locationModel).enqueue(new UpdateLocationNamesCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
