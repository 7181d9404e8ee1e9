package com.welvero.mobile.threads;

import android.util.Log;

import com.welvero.mobile.Application;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallImageModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;

public class ThreadCallImages extends Thread {

    public final ArrayList calls;

    public ThreadCallImages(ArrayList calls) {
        this.calls = calls;
    }

    @Override
    public final void run() {
        super.run();

        Thread.currentThread().setName("ThreadCallImages");

        try {
            if (MyUtils.getInstance().getCallImagesPath() != null) {
                for (Object o : calls) {
                    CallModel callModel = (CallModel) o;
                    if (callModel == null || callModel.getCall_id() == null) {
                        continue;
                    }
                    String path = MyUtils.getInstance().getCallImagesPath() + "/" + callModel.getCall_id() + ".jpeg";
                    if (!callModel.getCall_state().equals(AppEnums.Outgoing.name()) && !new File(path).exists()) {
                        RetrofitRequests.uploadCallImage(new CallImageModel(callModel.getPath()), callModel.getCall_id(), Application.instance.context);
                        if (MyUtils.getInstance().callImageListener != null) {
                            MyUtils.getInstance().callImageListener.onCallImageSaved(callModel.getCall_id());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            try {
                sleep(250);
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }
}
