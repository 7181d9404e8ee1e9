package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;

class DeleteVertLocationRequest extends Thread {
    public final AdminLocationsOperationsModel model;
    public final Context context;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public DeleteVertLocationRequest(final AdminLocationsOperationsModel model, final AppCompatActivity activity, final boolean[] flags) {
        super();
        this.model = model;
        this.context = activity;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).deleteLocation(this.model).enqueue(new DeleteVertLocationCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
