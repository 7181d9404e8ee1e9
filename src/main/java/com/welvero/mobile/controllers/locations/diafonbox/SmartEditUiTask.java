/*
 * Runnable that performs one UI step on the smart-edit activity, picked by its mode. The steps
 * are: closing dialogs and the countdown, hiding the OTP status, clearing or showing the snackbar,
 * resetting spinnersReady, setting the loading text, or showing verification_failed. The activity
 * and mode are captured at construction, so each step can be queued as a plain Runnable.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.welvero.mobile.R;

public final class SmartEditUiTask implements Runnable {
    public final ActivityDiafonBoxSmartEdit activity;
    public final int mode;

    public SmartEditUiTask(ActivityDiafonBoxSmartEdit activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            // Modes 0 and 6 both re-enable inputs, dismiss spareDialog only while it is showing,
            // and drop the countdown. Mode 6 also cancels connectDialog.
            case 0 -> {
                activity.enableInputs();
                if (activity.spareDialog != null && activity.spareDialog.isShowing()) {
                    activity.spareDialog.dismiss();
                }
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    // Clearing the field after cancel lets the null checks in
                    // SmartEditResponseTask tell that no countdown is active.
                    activity.countDownTimer = null;
                }
            }
            case 1 -> activity.otpStatusText.setVisibility(View.GONE);
            case 2 -> {
                activity.canSubmit = true;
                BaseTransientBottomBar snackbar = activity.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                    activity.snackbar = null;
                }
            }
            case 3 -> {
                activity.canSubmit = true;
                String statusNothing = activity.getResources().getString(R.string.status_nothing);
                activity.showSnackbar(activity.getColor(R.color.welvero_red), statusNothing);
            }
            // Mode 4 only clears spinnersReady and touches no views.
            case 4 -> activity.spinnersReady = false;
            case 5 -> {
                if (activity.statusText != null) {
                    activity.statusText.setText(activity.getResources().getString(R.string.loading));
                }
            }
            case 6 -> {
                activity.enableInputs();
                if (activity.spareDialog != null && activity.spareDialog.isShowing()) {
                    activity.spareDialog.dismiss();
                }
                if (activity.connectDialog != null) {
                    activity.connectDialog.cancel();
                }
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
            }
            // Modes 7 and above, and negative modes, fall here and show the verification_failed
            // text in otpStatusText.
            default -> {
                activity.otpStatusText.setVisibility(View.VISIBLE);
                activity.otpStatusText.setText(activity.getString(R.string.verification_failed));
            }
        }
    }
}
