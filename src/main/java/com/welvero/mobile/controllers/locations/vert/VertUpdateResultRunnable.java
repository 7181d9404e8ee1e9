/*
 * Reports the result of a location update on an ActivityUpdateVertLocation. Mode 0 passes success
 * to the current fragment's loading state; any other mode clears busy and shows either a saved
 * snackbar or an error snackbar.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import androidx.fragment.app.Fragment;

public final class VertUpdateResultRunnable implements Runnable {
    public final int mode;
    public final ActivityUpdateVertLocation location;
    public final boolean success;

    public VertUpdateResultRunnable(ActivityUpdateVertLocation location, boolean success, int mode) {
        this.mode = mode;
        this.location = location;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Fragment fragment = location.currentFragment;
                // A null fragment is skipped. The cast assumes currentFragment implements
                // OnVertUpdateListenerActivity, and any other fragment throws ClassCastException.
                if (fragment != null)
                    ((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) fragment).setLoading(success);
                return;
            default:
                location.busy = false;
                String string;
                if (success) {
                    string = location.getString(R.string.location_saved);
                    location.showSnackbar(location.getColor(R.color.snackbar_success), string);
                    location.handler.removeMessages(100);
                    location.handler.sendEmptyMessageDelayed(103, 2500L);
                } else {
                    string = location.getString(R.string.error_try_again);
                    location.showSnackbar(location.getColor(R.color.snackbar_success), string);
                    // Removing 101 before posting it keeps a single delayed 101 queued. On
                    // success, message 103 is posted instead, after 100 is cleared.
                    location.handler.removeMessages(101);
                    location.handler.sendEmptyMessageDelayed(101, 2500L);
                }
        }
    }
}
