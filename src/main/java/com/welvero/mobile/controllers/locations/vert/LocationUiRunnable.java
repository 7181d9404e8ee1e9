/*
 * Applies one status change to an ActivityUpdateVertLocation, chosen by mode: mode 0 shows a saved
 * snackbar, 1 shows the enter-OTP prompt, 2 runs cleanup, and any other value hides statusText.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.R;

public final class LocationUiRunnable implements Runnable {
    public final int mode;
    public final ActivityUpdateVertLocation location;

    public LocationUiRunnable(ActivityUpdateVertLocation location, int mode) {
        this.mode = mode;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String str = location.getResources().getString(R.string.location_saved);
                location.showSnackbar(location.getColor(R.color.green_success), str);
                return;
            case 1:
                location.statusText.setVisibility(View.VISIBLE);
                location.statusText.setText(location.getString(R.string.enter_otp));
                return;
            case 2:
                // Cleanup re-enables the buttons, closes the dialog only when it is showing, and
                // cancels and nulls countDownTimer so that a later resend starts a fresh timer.
                location.enableButtons();
                if (location.dialog != null && location.dialog.isShowing()) {
                    location.dialog.dismiss();
                }
                if (location.countDownTimer != null) {
                    location.countDownTimer.cancel();
                    location.countDownTimer = null;
                }
                return;
            default:
                location.statusText.setVisibility(View.GONE);
        }
    }
}
