/*
 * Accelerometer listener that sets the call screen to landscape or portrait from the y-axis
 * reading, leaving orientation alone while a recording is running.
 */
package com.welvero.mobile.controllers.intercom;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class GuardInternalOrientationListener implements SensorEventListener {

    private int orientationState;
    private final ActivityGuardInternalCameraAnswered activity;

    public GuardInternalOrientationListener(ActivityGuardInternalCameraAnswered activity) {
        this.activity = activity;
        // -1 matches neither state, so the first reading always requests an orientation.
        orientationState=-1;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(!activity.recording) {
            float y = event.values[1];
            // y between -6.5 and 2.5 exclusive means landscape, e.g. y = 0 when the phone lies
            // sideways; y = 9.8 upright or -8 gives portrait. An orientation is requested only
            // when the state changes.
            if (y < 2.5 && y > -6.5) {
                if (orientationState != 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                orientationState = 1;
            } else {
                if (orientationState != 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                orientationState = 0;
            }
        }
    }
}
