package com.welvero.mobile.controllers.main;

import android.os.CountDownTimer;

import com.welvero.mobile.R;

class AlarmSuspendCountDownTimer extends CountDownTimer {
    public final ActivityAlarmOccur.AlarmItemAdapter adapter;
    public final String mac;

    public AlarmSuspendCountDownTimer(ActivityAlarmOccur.AlarmItemAdapter adapter, String mac) {
        super(10000L, 1000L);
        this.adapter = adapter;
        this.mac = mac;
    }

    @Override
    public void onFinish() {
        this.adapter.getActivity().acknowledged.put(this.mac, Boolean.TRUE);
        ActivityAlarmOccur activity = this.adapter.getActivity();
        String message = activity.getString(R.string.alarm_forward_automatic);
        activity.showSnackbar(activity.getColor(R.color.md_red_500), message);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
