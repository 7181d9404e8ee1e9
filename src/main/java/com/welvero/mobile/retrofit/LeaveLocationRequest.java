package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.mylocations.LeaveLocationModel;

class LeaveLocationRequest extends Thread {
    public final LeaveLocationModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public LeaveLocationRequest(final LeaveLocationModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).leaveLocation(this.model).enqueue(new LeaveLocationCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
