/*
 * Shows a warning toast about a call other than the one open in an ActivityIBOXAnswered screen.
 * The runnable holds the activity, a call record and an action code, and run branches on that
 * code. Action 0 reports how another call ended, while any other code announces a call from
 * someone. Both branches label the caller as "display name (location name)", looked up through
 * DataBaseHelper.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class CallStatusMessenger implements Runnable {
    /**
     * Chooses the branch in run: 0 reports a call's final state, and every other value shows the
     * call_from message.
     */
    public final int action;
    public final ActivityIBOXAnswered activity;
    public final CallModel call;

    public CallStatusMessenger(ActivityIBOXAnswered activityIBOXAnswered, CallModel callModel, int i) {
        this.action = i;
        this.activity = activityIBOXAnswered;
        this.call = callModel;
    }

    @Override
    public final void run() {
        int i = this.action;
        ActivityIBOXAnswered activityIBOXAnswered = this.activity;
        CallModel callModel = this.call;
        switch (i) {
            case 0:
                // A missing state or a call still in the Calling state has no outcome to report
                // yet, so nothing is shown.
                if (callModel.getCall_state() == null || Objects.equals(AppEnums.Calling.name(), callModel.getCall_state())) {
                    return;
                }
                String str = "";
                // Keeps the text before the first "==" in the call data, so "DIAFONBOX==abc"
                // becomes "DIAFONBOX"; null or empty data gives "".
                String split = (callModel.getData() == null || callModel.getData().isEmpty()) ? str : callModel.getData().split("==")[0];
                // The activity's own call is skipped, so toasts only describe other calls.
                if (Objects.equals(activityIBOXAnswered.callId, callModel.getCall_id())) {
                    return;
                }
                String format = String.format("%1$s (%2$s)", new Object[]{DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id())});
                if (split.equals("DIAFONBOX")) {
                    split = activityIBOXAnswered.getString(R.string.imp_call);
                }
                // Answered and Declined messages take the data prefix and the caller label;
                // Missed, Cancelled and Busy take only the caller label. Any other state leaves
                // str as "", and that text is still passed to the toast.
                if (Objects.equals(callModel.getCall_state(), AppEnums.Answered.name())) {
                    str = String.format(activityIBOXAnswered.getResources().getString(R.string.call_completed), new Object[]{split, format});
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Declined.name())) {
                    str = String.format(activityIBOXAnswered.getResources().getString(R.string.call_declined), new Object[]{split, format});
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Missed.name())) {
                    str = String.format(activityIBOXAnswered.getResources().getString(R.string.call_missed), new Object[]{format});
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Cancelled.name())) {
                    str = String.format(activityIBOXAnswered.getResources().getString(R.string.call_cancelled), new Object[]{format});
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Busy.name())) {
                    str = String.format(activityIBOXAnswered.getResources().getString(R.string.user_busy), new Object[]{format});
                }
                MyUtils.getInstance().showWarningToast(str);
                return;
            default:
                // This branch skips the state and call-id checks used for action 0.
                MyUtils.getInstance().showWarningToast(String.format(activityIBOXAnswered.getResources().getString(R.string.call_from), new Object[]{String.format("%1$s (%2$s)", new Object[]{DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id())})}));
                return;
        }
    }
}
