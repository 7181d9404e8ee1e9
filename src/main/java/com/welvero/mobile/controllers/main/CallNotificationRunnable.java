/*
 * Runs one of two UI actions chosen by kind. Kind 0 refreshes the calls fragment row whose call ID
 * matches the payload. Any other kind either shows an incoming call on the main activity or clears
 * that call's notification. Callers must pair target and payload with the kind, because run casts
 * both.
 */
package com.welvero.mobile.controllers.main;

import android.util.Log;

import com.welvero.mobile.controllers.intercom.LockScreenCallActivity;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.utils.MyUtils;

import java.util.OptionalInt;
import java.util.stream.IntStream;

public final class CallNotificationRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallNotificationRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final FragmentCalls fragment = (FragmentCalls) target;

                // Scans indices in ascending order with CallIdMatcher, and findFirst stops at the
                // first hit, so duplicate IDs refresh only the earliest row.
                OptionalInt index = (IntStream.range(0, fragment.callList.size())
                        .filter(new CallIdMatcher(fragment, (String) this.payload))).findFirst();

                if (index.isPresent()) {
                    fragment.adapter.notifyItemChanged(index.getAsInt());
                }
                break;
            default:
                final MainActivity activity = (MainActivity) target;
                CallModel model = (CallModel) this.payload;

                // A call already pending, a non-idle state or an open lock-screen call activity
                // each suppresses the call: both notification records are removed and nothing is
                // shown.
                if (MyUtils.getInstance().pendingList.contains(model.getCall_id())
                        || !MyUtils.getInstance().isIdle()
                        || LockScreenCallActivity.instance != null) {

                    NotificationUtils.getInstance().removeCallNotification(model.getCall_id());
                    MyUtils.getInstance().cancelNotification(model.getNotification_id());

                    return;
                }

                // A call dated more than 61 seconds away from now is dropped instead of shown
                boolean expired = false;
                try {
                    long now = System.currentTimeMillis();
                    long start = Long.parseLong(model.getDate());

                    // A zero date counts as fresh, and the absolute difference makes future dates
                    // expire too. For example, 61000 ms away is expired, while 60999 ms is not.
                    expired = start != 0 && Math.abs(now - start) >= 61000;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                if (expired) {
                    NotificationUtils.getInstance().removeCallNotification(model.getCall_id());
                    MyUtils.getInstance().cancelNotification(model.getNotification_id());
                } else {
                    activity.showIncomingCall((CallModel) this.payload);
                }
                break;
        }
    }
}
