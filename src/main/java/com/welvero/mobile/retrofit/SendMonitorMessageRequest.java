package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.retrofit.monitor.MqGeneralModel;

class SendMonitorMessageRequest extends Thread {
    public final MqGeneralModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public SendMonitorMessageRequest(final MqGeneralModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).sendMonitorMessage(this.model).enqueue(new SendMonitorMessageCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
