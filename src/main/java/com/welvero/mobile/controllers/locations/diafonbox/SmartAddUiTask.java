/*
 * Runnable that applies one small state change to the smart-add activity, picked by the integer
 * mode given at construction. Mode 0 re-enables submission and dismisses any open snackbar. Mode 1
 * ends the initializing phase. Mode 2 sets the header to the loading text when the header view
 * exists.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.welvero.mobile.R;

public final class SmartAddUiTask implements Runnable {
    public final ActivityDiafonBoxSmartAdd activity;
    public final int mode;

    public SmartAddUiTask(ActivityDiafonBoxSmartAdd activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.canSubmit = true;
                BaseTransientBottomBar snackbar = activity.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                    // The field is cleared after dismissing so that later code checking it for
                    // null sees no snackbar.
                    activity.snackbar = null;
                }
            }
            case 1 -> activity.initializing = false;
            case 2 -> {
                if (activity.headerText != null) {
                    activity.headerText.setText(activity.getResources().getString(R.string.loading));
                }
            }
            // Any mode other than 0, 1 and 2 lands here. An unexpected code is therefore shown as
            // the generic status_nothing failure in red, and submission is allowed again.
            default -> {
                activity.canSubmit = true;
                String statusNothing = activity.getResources().getString(R.string.status_nothing);
                activity.showSnackbar(activity.getColor(R.color.welvero_red), statusNothing);
            }
        }
    }
}
