/*
 * Runs a UI action on the monitor-adding activity, chosen by an action code. Code 0 shows a
 * temporary red retry-error message, and any other code dismisses the snackbar.
 */
package com.welvero.mobile.controllers.locations.monitor;

import com.welvero.mobile.R;

public final class MonitorActivityRunnable implements Runnable {

    public final int action;
    public final ActivityAddMonitorDeviceVert activity;

    public MonitorActivityRunnable(ActivityAddMonitorDeviceVert activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                String message0 = activity.getResources().getString(R.string.error_please_try_again);
                activity.showTemporaryMessage(activity.getColor(R.color.redHoverColor), message0);
                break;
            // Every code other than 0, including negative ones, ends up here.
            default:
                activity.dismissSnackbar();
                break;
        }
    }
}
