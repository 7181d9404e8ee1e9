package com.welvero.mobile.controllers.locations.villa;

import android.os.CountDownTimer;
import android.view.View;

import com.welvero.mobile.R;

// 5 minutes expiration, ticking every second
class UpdateVillaLocationOtpCountDownTimer extends CountDownTimer {
    public final ActivityUpdateVillaLocation activity;

    public UpdateVillaLocationOtpCountDownTimer(ActivityUpdateVillaLocation activityUpdateVillaLocation) {
        super(300000L, 1000L);
        this.activity = activityUpdateVillaLocation;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Update timer text
        this.activity.timerText.setText(String.valueOf(millisUntilFinished / 1000L));
    }

    @Override
    public final void onFinish() {
        this.activity.statusText.setVisibility(View.VISIBLE);
        this.activity.statusText.setText(this.activity.getString(R.string.code_expired));
        // Timer expired
        this.activity.enableButtons();
        // Hide timer card
        this.activity.timerCard.setVisibility(View.GONE);
        // Show retry card
        this.activity.retryCard.setVisibility(View.VISIBLE);
        // Disable input
        this.activity.canResend = false;
        this.activity.otpInput.setEnabled(false);
    }
}
