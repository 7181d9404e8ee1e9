package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class AdminLocationsRequest extends Thread {

    public final UserEmptyModel model;
    public final Context context;
    public final boolean[] flags;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).getAdminLocations(model).enqueue(new AdminLocationsCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public AdminLocationsRequest(UserEmptyModel model, Context context, boolean[] flags) {
        super();
        this.model = model;
        this.context = context;
        this.flags = flags;
    }
}
