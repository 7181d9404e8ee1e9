package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.R;

import android.os.CountDownTimer;
import android.view.View;

class SmartEditOtpCountDownTimer extends CountDownTimer
{
    public final ActivityDiafonBoxSmartEdit activity;

    // Counts down five minutes in one-second ticks
    public SmartEditOtpCountDownTimer(ActivityDiafonBoxSmartEdit activity)
    {
        super(300000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish()
    {
        activity.otpStatusText.setVisibility(View.VISIBLE);
        activity.otpStatusText.setText(activity.getString(R.string.verification_code_expired));
        activity.enableInputs();
        activity.actionCard.setVisibility(View.GONE);
        activity.secondaryCard.setVisibility(View.VISIBLE);
        activity.canVerifyOtp = false;
        activity.canSubmit = true;
        activity.otpInput.setEnabled(false);
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        activity.otpTitleText.setText(String.valueOf(millisUntilFinished / 1000L));
    }
}
