package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.locations.AddMonitorVertRoomModel;

class AddMonitorVertRoomRequest extends Thread {
    public final AddMonitorVertRoomModel model;
    public final Context context;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public AddMonitorVertRoomRequest(final AddMonitorVertRoomModel model, final Context context, final boolean[] flags) {
        super();
        this.model = model;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).addMonitorVertRoom(this.model).enqueue(new AddMonitorVertRoomCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
