/*
 * Applies one of three status changes to ActivityUpdateVillaLocation, chosen by kind. Kind 0 shows
 * a please-restart status, and kind 1 re-enables the buttons, closes the activity's dialog if it
 * is showing and stops the countdown timer. Any other value hides the status text.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.welvero.mobile.R;

public final class VillaStatusRunnable implements Runnable {
    public final int kind;
    public final ActivityUpdateVillaLocation activity;

    public VillaStatusRunnable(ActivityUpdateVillaLocation activityUpdateVillaLocation, int i) {
        this.kind = i;
        this.activity = activityUpdateVillaLocation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityUpdateVillaLocation activityUpdateVillaLocation = this.activity;
        switch (this.kind) {
            case 0:
                activityUpdateVillaLocation.statusText.setVisibility(android.view.View.VISIBLE);
                activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.please_restart));
                return;
            case 1:
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.enableButtons();
                // The dialog is dismissed only if it exists and is showing; the field keeps its
                // reference afterwards.
                Dialog dialog = activityUpdateVillaLocation.dialog;
                if (dialog != null && dialog.isShowing()) {
                    activityUpdateVillaLocation.dialog.dismiss();
                }
                CountDownTimer countDownTimer = activityUpdateVillaLocation.countDownTimer;
                // The timer reference is cleared after cancel, so a later restart finds null and
                // creates a fresh timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    activityUpdateVillaLocation.countDownTimer = null;
                    return;
                }
                return;
            default:
                activityUpdateVillaLocation.statusText.setVisibility(android.view.View.GONE);
                return;
        }
    }
}
