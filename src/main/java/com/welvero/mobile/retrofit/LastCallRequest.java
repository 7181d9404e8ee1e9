package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.utils.MyUtils;

class LastCallRequest extends Thread {
    public final boolean[] retryFlag;

    public LastCallRequest(final boolean[] retryFlag) {
        this.retryFlag = retryFlag;
    }

    @Override
    public void run() {
        super.run();
        try {
            final String userMail = MyUtils.getInstance().getUserMail();
            final String deviceId = MyUtils.getInstance().getDeviceId();
            MyUtils.getInstance();
            final String localeName = MyUtils.getLocaleName();
            final UserEmptyModel userEmptyModel = new UserEmptyModel(userMail, deviceId, localeName);
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getService()).getLastCall(userEmptyModel)
                    .enqueue(new LastCallCallback(this));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
