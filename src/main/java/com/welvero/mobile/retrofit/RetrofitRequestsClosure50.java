package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.mylocations.LeaveLocationModel;

class RetrofitRequestsClosure50 extends Thread {
    public final LeaveLocationModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public RetrofitRequestsClosure50(final LeaveLocationModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).leaveLocation(this.model).enqueue(new RetrofitRequestsClosure50Callback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
