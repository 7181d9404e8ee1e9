package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import androidx.activity.result.ActivityResultCallback;

import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;

// The app's activity-result callback, merged by the shrinker: the add-indoor screen closes when the launched screen returns.
public final class c_2 implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ((ActivityAddIndoorDeviceVert) target).finish();
    }
}
