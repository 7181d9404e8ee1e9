package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;

class AdminVillaLocationRequest extends Thread {

    public final AdminLocationsOperationsModel model;
    public final Context context;
    public final boolean[] flags;
    public final String locationID;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).getAdminVillaLocation(model).enqueue(new AdminVillaLocationCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public AdminVillaLocationRequest(AdminLocationsOperationsModel model, Context context, boolean[] flags, String locationID) {
        super();
        this.model = model;
        this.context = context;
        this.flags = flags;
        this.locationID = locationID;
    }
}
