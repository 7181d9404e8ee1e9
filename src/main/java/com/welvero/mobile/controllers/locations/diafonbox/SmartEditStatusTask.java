/*
 * Reports the outcome of a smart edit operation on the activity's screen and schedules follow-up
 * messages on its handler. Mode 0 clears the busy flag and shows a snackbar; any other mode
 * reveals the cancel card and writes the outcome into statusText.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;

import com.welvero.mobile.R;

public final class SmartEditStatusTask implements Runnable {
    public final ActivityDiafonBoxSmartEdit activity;
    public final boolean success;
    public final int mode;

    public SmartEditStatusTask(ActivityDiafonBoxSmartEdit activity, boolean success, int mode) {
        this.activity = activity;
        this.success = success;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.busy = false;
                if (success) {
                    String inputSuccessStatus = activity.getString(R.string.input_success_status);
                    activity.showSnackbar(activity.getColor(R.color.green), inputSuccessStatus);
                    // Drops any pending message 102 before queuing message 101 to arrive 2500 ms
                    // later.
                    activity.handler.removeMessages(102);
                    activity.handler.sendEmptyMessageDelayed(101, 2500);
                } else {
                    String statusNothing = activity.getString(R.string.status_nothing);
                    activity.showSnackbar(activity.getColor(R.color.green), statusNothing);
                    // Removing message 104 first keeps at most one delayed copy of it queued even
                    // if this task runs repeatedly.
                    activity.handler.removeMessages(104);
                    activity.handler.sendEmptyMessageDelayed(104, 2500);
                }
            }
            default -> {
                activity.cancelCard.setVisibility(View.VISIBLE);
                if (success) {
                    activity.statusText.setTextColor(activity.getColor(R.color.welvero_purple));
                    activity.statusText.setText(activity.getResources().getString(R.string.status_success));
                    // Success waits 5000 ms before message 101, failure only 3000 ms; neither
                    // removes an earlier pending 101.
                    activity.handler.sendEmptyMessageDelayed(101, 5000);
                } else {
                    activity.statusText.setText(activity.getResources().getString(R.string.status_nothing));
                    activity.statusText.setTextColor(activity.getColor(R.color.welvero_red));
                    activity.handler.sendEmptyMessageDelayed(101, 3000);
                }
            }
        }
    }
}
