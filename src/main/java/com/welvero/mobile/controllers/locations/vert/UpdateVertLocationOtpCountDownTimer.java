package com.welvero.mobile.controllers.locations.vert;

import android.os.CountDownTimer;
import android.view.View;

import com.welvero.mobile.R;

class UpdateVertLocationOtpCountDownTimer extends CountDownTimer {
    public final ActivityUpdateVertLocation activity;

    public UpdateVertLocationOtpCountDownTimer(ActivityUpdateVertLocation activity) {
        // Five minute countdown, ticking every second
        super(300000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText(activity.getString(R.string.msg_time_over));
        activity.enableButtons();
        activity.sendCard.setVisibility(View.GONE);
        activity.resendCard.setVisibility(View.VISIBLE);
        activity.otpActive = false;
        activity.otpInput.setEnabled(false);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.timerText.setText(String.valueOf(millisUntilFinished / 1000L));
    }
}
