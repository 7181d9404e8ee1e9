package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.call.AddNewOutgoingCallModel;

class AddOutgoingCallRequest extends Thread {
    public final AddNewOutgoingCallModel model;
    public final boolean[] retryFlag;

    @Override
    public void run() {
        super.run();
        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).addNewOutgoingCall(this.model)
                    .enqueue(new AddOutgoingCallCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public AddOutgoingCallRequest(final AddNewOutgoingCallModel model, final boolean[] retryFlag) {
        this.model = model;
        this.retryFlag = retryFlag;
    }
}
