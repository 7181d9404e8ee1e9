package com.welvero.mobile.controllers.intercom;

import android.view.View;
import android.widget.TextView;

import com.welvero.mobile.R;

public final class IntercomViewVisibilityTask implements Runnable {
    public final int mode;
    public final Object target;

    public IntercomViewVisibilityTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityDIAFONBOXAnswered$1 callbackAnswered = (ActivityDIAFONBOXAnswered$1) this.target;
                callbackAnswered.this$0.binding.secondIcon.setVisibility(View.VISIBLE);
                return;
            case 1:
                ActivityDIAFONBOXConnected$1 callbackConnected = (ActivityDIAFONBOXConnected$1) this.target;
                callbackConnected.this$0.binding.secondIcon.setVisibility(View.VISIBLE);
                return;
            case 2:
                ActivityIBOXAnswered$1 callbackIboxAnswered = (ActivityIBOXAnswered$1) this.target;
                callbackIboxAnswered.this$0.binding.thirdIcon.setVisibility(View.VISIBLE);
                return;
            case 3:
                ActivityIBOXConnected$1 callbackIboxConnected = (ActivityIBOXConnected$1) this.target;
                callbackIboxConnected.this$0.binding.thirdIcon.setVisibility(View.VISIBLE);
                return;
            default: {
                IncomingCallActivity activity = (IncomingCallActivity) this.target;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                TextView textView = activity.binding.statusText;
                textView.setText(activity.getResources().getString(R.string.CallNumber));
                return;
            }
        }
    }
}
