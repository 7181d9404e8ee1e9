/*
 * Makes one view visible on a call screen chosen by mode when run: modes 0 and 1 show secondIcon
 * on the two DIAFONBOX screens, 2 and 3 show thirdIcon on the two IBOX screens, and any other mode
 * shows and fills statusText on IncomingCallActivity.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;
import android.widget.TextView;

import com.welvero.mobile.R;

public final class IntercomViewVisibilityTask implements Runnable {
    public final int mode;
    /**
     * The class of target must match mode, because run casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public IntercomViewVisibilityTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // For example, mode 2 casts target to ActivityIBOXAnswered and shows its thirdIcon.
        switch (this.mode) {
            case 0:
                ActivityDIAFONBOXAnswered callbackAnswered = (ActivityDIAFONBOXAnswered) this.target;
                callbackAnswered.binding.secondIcon.setVisibility(View.VISIBLE);
                return;
            case 1:
                ActivityDIAFONBOXConnected callbackConnected = (ActivityDIAFONBOXConnected) this.target;
                callbackConnected.binding.secondIcon.setVisibility(View.VISIBLE);
                return;
            case 2:
                ActivityIBOXAnswered callbackIboxAnswered = (ActivityIBOXAnswered) this.target;
                callbackIboxAnswered.binding.thirdIcon.setVisibility(View.VISIBLE);
                return;
            case 3:
                ActivityIBOXConnected callbackIboxConnected = (ActivityIBOXConnected) this.target;
                callbackIboxConnected.binding.thirdIcon.setVisibility(View.VISIBLE);
                return;
            // Every mode outside 0 to 3, including negative ones, lands here.
            default: {
                IncomingCallActivity activity = (IncomingCallActivity) this.target;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                TextView textView = activity.binding.statusText;
                // The label text comes from the CallNumber string resource.
                textView.setText(activity.getResources().getString(R.string.CallNumber));
                return;
            }
        }
    }
}
