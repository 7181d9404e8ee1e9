package com.welvero.mobile.controllers.locations.diafonbox;

import android.os.CountDownTimer;
import android.view.View;

import com.welvero.mobile.R;

class EditRoomOtpCountDownTimer extends CountDownTimer{
    public final ActivityDiafonBoxEditRoom activity;
    // Five-minute countdown, ticking every second
    public EditRoomOtpCountDownTimer(ActivityDiafonBoxEditRoom context){
        super(60 * 5 * 1000,1000);
        activity = context;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        activity.errorText.setText(String.valueOf(millisUntilFinished / 1000));
    }
    @Override
    public void onFinish(){
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText(activity.getString(R.string.lblOTPExpiredMessage));
        activity.enableInputs();
        activity.optionCardOne.setVisibility(View.GONE);
        activity.optionCardTwo.setVisibility(View.VISIBLE);
        activity.otpEnabled = false;
        activity.canSubmit = true;
        activity.otpInput.setEnabled(false);
    }
}
