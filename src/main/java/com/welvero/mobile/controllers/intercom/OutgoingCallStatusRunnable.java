/*
 * Updates the status line of the outgoing call screen, which it reaches through the listener's
 * outer activity. Kind 0 shows the answered text, and any other value shows the no-answer text.
 * Each branch makes the status visible, picks the guard wording when the device type is the
 * site-guard type, and sets the text white.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;

import java.util.Objects;

public final class OutgoingCallStatusRunnable implements Runnable {
    public final int kind;
    /**
     * Listener whose outer activity owns the binding and device type read in run().
     */
    public final OutgoingCallActivity.CallListener listener;

    public OutgoingCallStatusRunnable(OutgoingCallActivity.CallListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OutgoingCallActivity activity = listener.outerActivity;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                // The device type is compared by enum name, so a null or unknown type gets the
                // general wording.
                if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.answered_guard_status_msg));
                else
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.answered_status_msg));
                activity.binding.statusText.setTextColor(activity.getColor(R.color.white));
                break;
            }

            default: {
                OutgoingCallActivity activity = listener.outerActivity;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.no_answer_guard_status_msg));
                else
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.no_answer_status_msg));
                activity.binding.statusText.setTextColor(activity.getColor(R.color.white));
                break;
            }
        }
    }
}
