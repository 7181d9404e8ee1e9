/*
 * Routes a click to one of several screens, chosen by an integer mode fixed at construction, and
 * casts the stored target to the type that mode expects. Most branches play a click animation from
 * MyUtils, then post message 100 to the target's handler, finish or close the target, or dismiss a
 * dialog; mode 0 only shows a not-available notice. Any mode outside 0 to 5 takes the lock-screen
 * branch, so mode and target type must be paired correctly or the cast throws ClassCastException.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 each have their own case; every other value, negatives included, takes the
     * default branch.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode, so for example mode 3 requires an ActivityAlarmZones.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode2) {
        this.mode = mode2;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                FragmentLocations.LocationDevicesAdapter adapter = (FragmentLocations.LocationDevicesAdapter) target;
                MyUtils.getInstance().animateClick(view, 250, 1);
                MyUtils.getInstance().showNotice(adapter.fragment.requireContext().getString(R.string.feature_not_available));
                return;
            }
            case 1: {
                ActivityAlarmLogs logs = (ActivityAlarmLogs) target;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                logs.handler.sendEmptyMessage(100);
                return;
            }
            case 2: {
                ActivityAlarmOccur occur = (ActivityAlarmOccur) target;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                // The static reference and the flag are cleared before closeActivity runs, so
                // anything reading them while the activity closes already sees the dismissed
                // state.
                ActivityAlarmOccur.current = null;
                occur.canDismiss = false;
                MyUtils.getInstance().closeActivity(occur);
                return;
            }
            case 3: {
                ActivityAlarmZones zones = (ActivityAlarmZones) target;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                zones.handler.sendEmptyMessage(100);
                return;
            }
            case 4: {
                ActivityEarthquakes activity = (ActivityEarthquakes) target;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                activity.finish();
                return;
            }
            case 5:
                ((FragmentUsers) target).roomDialog.dismiss();
                return;
            default: {
                LockScreenAlarmOccurActivity activity = (LockScreenAlarmOccurActivity) target;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                LockScreenAlarmOccurActivity.instance = null;
                activity.active = false;
                MyUtils.getInstance().closeActivity(activity);
                return;
            }
        }
    }
}
