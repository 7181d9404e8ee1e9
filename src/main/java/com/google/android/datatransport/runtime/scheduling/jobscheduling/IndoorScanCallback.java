package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;

// The app's activity-result callback, merged by the shrinker: the add-indoor screen's QR scan. A cancelled scan closes
// the screen; a scanned unit is checked with the cloud before the name step.
public final class IndoorScanCallback implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public IndoorScanCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityAddIndoorDeviceVert activity = (ActivityAddIndoorDeviceVert) target;
        Intent data = ((ActivityResult) result).getData();
        if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK || data == null) {
            activity.finish();
            return;
        }
        // a scanned indoor unit is checked with the cloud; its answer (onMacControlChanged) opens the name step
        activity.mode = data.getIntExtra("indoorNum", activity.mode);
        activity.handler.sendEmptyMessageDelayed(200, 10000);
        RetrofitRequests.controlMac(new MacControlModel(data.getStringExtra("macAddress"), data.getStringExtra("password")));
    }
}
