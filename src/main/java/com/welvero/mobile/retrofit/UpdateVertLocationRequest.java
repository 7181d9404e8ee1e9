package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DtoLocationVertModel;

class UpdateVertLocationRequest extends Thread {
    public final DtoLocationVertModel model;
    /** Whether a failed request may be retried once. */
    public final boolean[] flags;

    public UpdateVertLocationRequest(final DtoLocationVertModel model, final boolean[] flags) {
        super();
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).updateVertLocation(this.model).enqueue(new UpdateVertLocationCallback(this));
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
