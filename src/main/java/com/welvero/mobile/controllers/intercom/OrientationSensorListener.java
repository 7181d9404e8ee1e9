/*
 * Switches the activity between landscape and portrait from sensor readings, using the second
 * value of each event and remembering the last requested orientation so the same request is not
 * repeated.
 */
package com.welvero.mobile.controllers.intercom;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationSensorListener implements SensorEventListener {
    public final ActivityGuardExternalCameraAnswered activity;
    public int lastOrientation;
    public OrientationSensorListener(ActivityGuardExternalCameraAnswered activity) {
        super();
        this.activity = activity;
        // -1 matches neither orientation constant, so the first event always issues a request.
        this.lastOrientation = -1;
    }
    public void onSensorChanged(SensorEvent event) {

        float val = event.values[1];
        // Values strictly between -6.5 and 2.5 select landscape; for example 0.0 gives landscape
        // and 9.8 gives portrait.
        if((val < 2.5) && (val > -6.5)) {
            if(lastOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            lastOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        else
        {
            if(lastOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Required method.
    }
}
