/*
 * Handles clicks on the OTP controls of an ActivityUpdateVertLocation, with the mode fixed for
 * each listener instance. Mode 0 resends a code and restarts the countdown, mode 1 checks the
 * typed code, and any other mode posts handler message 101 after 5 ms. Each path reads and writes
 * fields shared on the activity, such as otpActive, countDownTimer, otpCode and statusText, and
 * its handler queue.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class LocationOtpClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityUpdateVertLocation location;

    public LocationOtpClickListener(ActivityUpdateVertLocation location, int mode) {
        this.mode = mode;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                location.otpInput.setEnabled(true);
                location.resendCard.setVisibility(View.GONE);
                location.sendCard.setVisibility(View.VISIBLE);
                location.otpActive = true;
                RetrofitRequests.sendVerification(MyUtils.getInstance().getUserMail());
                location.handler.removeMessages(100);
                location.statusText.setVisibility(View.VISIBLE);
                location.statusText.setText(location.getString(R.string.otp_code_sent));
                // Removing any pending 102 first keeps only one delayed 102 queued, so repeated
                // taps restart the 2.5 s delay instead of stacking messages.
                location.handler.removeMessages(102);
                location.handler.sendEmptyMessageDelayed(102, 2500L);
                // The old timer is cancelled before it is replaced; otherwise two countdowns would
                // run at once.
                if (location.countDownTimer != null) {
                    location.countDownTimer.cancel();
                    location.countDownTimer = null;
                }
                location.otpActive = true;
                location.countDownTimer = new UpdateVertLocationOtpCountDownTimer(location);
                location.countDownTimer.start();
                location.otpInput.setText("");
                return;
            case 1:
                // Buttons are disabled before the check. The failing branch turns them back on,
                // while the sending branch leaves them off; LocationUiRunnable mode 2 is one place
                // that re-enables them.
                location.disableButtons();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // The code must be exactly six characters long and otpActive must be true, so
                // "12345", or any code typed while otpActive is false, goes to the failure branch.
                // requireNonNull throws if the field returns no text.
                if (Objects.requireNonNull(location.otpInput.getText()).length() == 6 && location.otpActive) {
                    location.handler.removeMessages(100);
                    location.statusText.setVisibility(View.VISIBLE);
                    location.statusText.setText(location.getString(R.string.checking_otp));
                    location.otpCode = location.otpInput.getText().toString();
                    RetrofitRequests.sendVerificationWithCode(location, MyUtils.getInstance().getUserMail(), location.otpCode);
                    return;
                } else {
                    location.enableButtons();
                    location.statusText.setVisibility(View.VISIBLE);
                    location.statusText.setText(location.getString(R.string.otp_fail));
                    location.handler.removeMessages(102);
                    location.handler.sendEmptyMessageDelayed(102, 2500L);
                    return;
                }
            default:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                location.handler.removeMessages(100);
                location.handler.sendEmptyMessageDelayed(101, 5L);
        }
    }
}
