package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.os.CountDownTimer;

/**
 * Timer which marks an alarm as dismissed and shows a snackbar when it finishes.
 */
class LockScreenAlarmSuspendCountDownTimer extends CountDownTimer {
    public final LockScreenAlarmOccurActivity.AlarmItemAdapter adapter;
    public final String key;

    public LockScreenAlarmSuspendCountDownTimer(LockScreenAlarmOccurActivity.AlarmItemAdapter adapter, String str) {
        super(10000, 1000);
        this.adapter = adapter;
        this.key = str;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        this.adapter.getActivity().dismissedAlarms.put(this.key, true);
        // Show the alarm dismissed snackbar
        this.adapter.getActivity().showSnackbar(this.adapter.getActivity().getColor(R.color.red_error), this.adapter.getActivity().getString(R.string.monitor_no_response));
    }
}
