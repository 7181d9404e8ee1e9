/*
 * Shows or hides the activity's snackbar by mode: mode 0 shows it with the red color and the
 * Unknown_Network string, and every other mode dismisses it.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.R;

public final class VertDeviceTask implements Runnable {

    public final int mode;
    public final ActivityAddIndoorDeviceVert activity;

    public VertDeviceTask(ActivityAddIndoorDeviceVert activity, int mode){
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void run(){
        switch (mode){
            case 0 -> activity.showSnackbar(activity.getColor(R.color.red),activity.getResources().getString(R.string.Unknown_Network));
            default -> activity.dismissSnackbar();
        }
    }
}
