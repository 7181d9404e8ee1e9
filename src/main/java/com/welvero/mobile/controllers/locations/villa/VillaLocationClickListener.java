/*
 * Handles three button clicks on the code verification screen of ActivityUpdateVillaLocation, with
 * the action chosen by kind. Kind 0 resends the code and restarts the countdown, kind 1 submits a
 * six-digit code, and any other value queues message 101 on the activity's handler after 5 ms.
 * Every branch first starts the shared dim animation on the clicked view. State is shared with the
 * activity through its public fields: otpInput, statusText, canResend, countDownTimer and the
 * handler's queued messages 100, 101 and 102.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.os.CountDownTimer;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class VillaLocationClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityUpdateVillaLocation activity;

    public VillaLocationClickListener(ActivityUpdateVillaLocation activityUpdateVillaLocation, int i) {
        this.kind = i;
        this.activity = activityUpdateVillaLocation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityUpdateVillaLocation activityUpdateVillaLocation = this.activity;
        switch (this.kind) {
            case 0:
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Resending re-opens the input, hides the retry card and shows the timer text
                // again.
                activityUpdateVillaLocation.otpInput.setEnabled(true);
                activityUpdateVillaLocation.retryCard.setVisibility(View.GONE);
                activityUpdateVillaLocation.timerText.setVisibility(View.VISIBLE);
                activityUpdateVillaLocation.canResend = true;
                // The request is only sent here; no response is awaited before the timer restarts.
                RetrofitRequests.sendVerification(MyUtils.getInstance().getUserMail());
                activityUpdateVillaLocation.handler.removeMessages(100);
                activityUpdateVillaLocation.statusText.setVisibility(View.VISIBLE);
                activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.thank_you));
                activityUpdateVillaLocation.handler.removeMessages(102);
                // Message 102 is removed before it is queued again, so repeated clicks leave one
                // pending 102, 2.5 s after the latest click.
                activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(102, 2500L);
                // The old timer is cancelled and dropped before the new one starts, so the field
                // holds one running UpdateVillaLocationOtpCountDownTimer.
                CountDownTimer countDownTimer = activityUpdateVillaLocation.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    activityUpdateVillaLocation.countDownTimer = null;
                }
                activityUpdateVillaLocation.canResend = true;
                UpdateVillaLocationOtpCountDownTimer newTimer = new UpdateVillaLocationOtpCountDownTimer(activityUpdateVillaLocation);
                activityUpdateVillaLocation.countDownTimer = newTimer;
                newTimer.start();
                // The input is cleared so the user types the new code from scratch.
                activityUpdateVillaLocation.otpInput.setText("");
                return;
            case 1:
                int defaultValue2 = ActivityUpdateVillaLocation.defaultValue;
                // Buttons are disabled up front and re-enabled only on the rejected path below; on
                // submission they stay disabled here.
                activityUpdateVillaLocation.disableButtons();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                CharSequence text = activityUpdateVillaLocation.otpInput.getText();
                // requireNonNull throws NullPointerException if getText returns null.
                Objects.requireNonNull(text);
                // Submission needs exactly six characters and canResend set to true. A
                // five-character entry such as 12345 falls through to the prompt below.
                if (text.length() == 6 && activityUpdateVillaLocation.canResend) {
                    activityUpdateVillaLocation.handler.removeMessages(100);
                    activityUpdateVillaLocation.statusText.setVisibility(View.VISIBLE);
                    activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.please_wait));
                    // The code is stored on the activity before the request is sent with it.
                    activityUpdateVillaLocation.otpCode = activityUpdateVillaLocation.otpInput.getText().toString();
                    RetrofitRequests.sendVerificationWithCode(activityUpdateVillaLocation, MyUtils.getInstance().getUserMail(), activityUpdateVillaLocation.otpCode);
                    return;
                }
                activityUpdateVillaLocation.enableButtons();
                activityUpdateVillaLocation.statusText.setVisibility(View.VISIBLE);
                activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.please_enter_code));
                activityUpdateVillaLocation.handler.removeMessages(102);
                activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(102, 2500L);
                return;
            default:
                int defaultValue3 = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                activityUpdateVillaLocation.handler.removeMessages(100);
                // Any pending 100 is dropped and 101 is queued after 5 ms, which is almost at
                // once.
                activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 5L);
                return;
        }
    }
}
