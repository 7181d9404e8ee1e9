/*
 * Applies one of two fixed changes to the lock-screen call screen, chosen by kind. Kind 0 shows
 * the call-ended-with-error status, and any other value makes accept and decline unclickable.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;

import com.welvero.mobile.R;

public final class LockScreenUpdateRunnable implements Runnable {
    public final int kind;
    public final LockScreenCallActivity activity;

    public LockScreenUpdateRunnable(LockScreenCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LockScreenCallActivity activity = this.activity;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                activity.binding.statusText.setText(activity.getResources().getString(R.string.call_ended_with_error));
                break;
            }

            default: {
                LockScreenCallActivity activity = this.activity;
                // The buttons stay visible but stop reacting to taps, unlike the lock-out in the
                // call-state runnable, which also hides them.
                activity.binding.acceptButton.setClickable(false);
                activity.binding.declineButton.setClickable(false);
                break;
            }
        }


    }
}
