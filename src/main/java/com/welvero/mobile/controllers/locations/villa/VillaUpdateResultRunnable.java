/*
 * Reports the outcome of a villa location update back to ActivityUpdateVillaLocation when run.
 * Kind 0 passes the success flag to the devices fragment's cancelDoorTimeout and does nothing if
 * that fragment is absent. Any other kind ends the busy state and reports the result with a
 * snackbar and delayed handler messages.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.R;

public final class VillaUpdateResultRunnable implements Runnable {
    public final int kind;
    public final ActivityUpdateVillaLocation activity;
    public final boolean success;

    public VillaUpdateResultRunnable(ActivityUpdateVillaLocation activityUpdateVillaLocation, boolean z, int i) {
        this.kind = i;
        this.activity = activityUpdateVillaLocation;
        this.success = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityUpdateVillaLocation activityUpdateVillaLocation = this.activity;
        switch (this.kind) {
            case 0:
                FragmentUpdateVillaDevices fragmentUpdateVillaDevices = activityUpdateVillaLocation.devicesFragment;
                if (fragmentUpdateVillaDevices != null) {
                    fragmentUpdateVillaDevices.cancelDoorTimeout(this.success);
                    return;
                }
                return;
            default:
                // busy is cleared before success is checked, so the activity leaves the busy state
                // on failure as well as on success.
                activityUpdateVillaLocation.busy = false;
                if (this.success) {
                    String string = activityUpdateVillaLocation.getString(R.string.request_successful);
                    activityUpdateVillaLocation.showSnackbar(activityUpdateVillaLocation.getColor(R.color.green), string);
                    // On success, any pending message 100 is dropped and message 103 is posted
                    // 2500 ms later, so the snackbar stays visible in the meantime.
                    activityUpdateVillaLocation.handler.removeMessages(100);
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(103, 2500L);
                    return;
                }
                String string2 = activityUpdateVillaLocation.getString(R.string.issue);
                activityUpdateVillaLocation.showSnackbar(activityUpdateVillaLocation.getColor(R.color.green), string2);
                // Removing 101 before posting it again keeps only one failure message pending,
                // even if several failures arrive within 2500 ms.
                activityUpdateVillaLocation.handler.removeMessages(101);
                activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 2500L);
                return;
        }
    }
}
