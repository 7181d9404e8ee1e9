/*
 * Shows a warning toast about a call, built from a CallModel and the string resources of
 * ActivityDIAFONBOXAnswered. Mode 0 announces an incoming call. Any other mode reports the call's
 * new state, but skips calls whose state is null or Calling and skips the call the activity itself
 * holds in callId.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class CallStatusNotifier implements Runnable {
    /**
     * A value of 0 selects the incoming-call toast, and every other value selects the state
     * report.
     */
    public final int mode;
    public final ActivityDIAFONBOXAnswered activity;
    public final CallModel call;

    public CallStatusNotifier(ActivityDIAFONBOXAnswered activity, CallModel call, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.call = call;
    }

    @Override
    public final void run() {
        ActivityDIAFONBOXAnswered activity = this.activity;

        CallModel call = this.call;

        switch (mode) {
            case 0: {
                // The caller label has the form "name (location)", and each part comes from a
                // DataBaseHelper lookup on the application context.
                String callerName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(call.getCall_from(), call.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(call.getLocation_id()));
                String text = String.format(activity.getResources().getString(R.string.incoming_call_from_format), callerName);
                MyUtils.getInstance().showWarningToast(text);
                return;
            }
            default: {
                // A null state or the Calling state produces no toast, so only the other states go
                // on.
                if (call.getCall_state() == null || Objects.equals(AppEnums.Calling.name(), call.getCall_state())) {
                    return;
                }

                String data = call.getData();
                String opType = "";
                // opType is the part of data before the first "==", so "DIAFONBOX==x" gives
                // "DIAFONBOX". Null or empty data leaves it as "".
                if (data != null && !call.getData().isEmpty()) {
                    opType = call.getData().split("==")[0];
                }
                // Nothing to report for the call this screen is already showing
                if (Objects.equals(activity.callId, call.getCall_id())) {
                    return;
                }

                String callerName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(call.getCall_from(), call.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(call.getLocation_id()));
                // The raw DIAFONBOX tag is replaced by the localized IBox string, and other tags
                // pass through unchanged.
                if (opType.equals("DIAFONBOX")) {
                    opType = activity.getString(R.string.IBox);
                }
                // A state other than the five checked below leaves text as "", and that string is
                // still passed to showWarningToast.
                String text = "";
                if (Objects.equals(call.getCall_state(), AppEnums.Answered.name())) {
                    // The Answered and Declined templates take the operation type and then the
                    // caller label, while the other three take only the caller label.
                    text = String.format(activity.getResources().getString(R.string.AnsweredByInfo), opType, callerName);
                } else if (Objects.equals(call.getCall_state(), AppEnums.Declined.name())) {
                    text = String.format(activity.getResources().getString(R.string.RejectedByInfo), opType, callerName);
                } else if (Objects.equals(call.getCall_state(), AppEnums.Missed.name())) {
                    text = String.format(activity.getResources().getString(R.string.MissedInfo), callerName);
                } else if (Objects.equals(call.getCall_state(), AppEnums.Cancelled.name())) {
                    text = String.format(activity.getResources().getString(R.string.Cancelled), callerName);
                } else if (Objects.equals(call.getCall_state(), AppEnums.Busy.name())) {
                    text = String.format(activity.getResources().getString(R.string.BusyInfo), callerName);
                }
                MyUtils.getInstance().showWarningToast(text);
                return;
            }
        }
    }
}
