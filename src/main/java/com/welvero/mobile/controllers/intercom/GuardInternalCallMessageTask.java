package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

/**
 * Shows a warning toast about a call on the internal camera screen; {@code type} 0 reports the
 * call's final state, any other value shows the generic message for the caller.
 */
public final class GuardInternalCallMessageTask implements Runnable {

    public final int type;
    public final ActivityGuardInternalCameraAnswered activity;
    public final CallModel call;

    public GuardInternalCallMessageTask(ActivityGuardInternalCameraAnswered activityGuardInternalCameraAnswered, CallModel callModel, int i) {
        this.type = i;
        this.activity = activityGuardInternalCameraAnswered;
        this.call = callModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityGuardInternalCameraAnswered activityGuardInternalCameraAnswered = this.activity;
        CallModel callModel = this.call;
        int i = this.type;
        String stringByDiaBoxType = "";
        switch (i) {
            case 0:
                if (callModel.getCall_state() != null && !Objects.equals(AppEnums.Calling.name(), callModel.getCall_state())) {
                    if (callModel.getData() != null && !callModel.getData().isEmpty()) {
                        stringByDiaBoxType = callModel.getData().split("==")[0];
                    }
                    // Only report calls other than the one this screen is showing
                    if (!Objects.equals(activityGuardInternalCameraAnswered.callId, callModel.getCall_id())) {
                        String strF = String.format("%1$s (%2$s)",
                                DataBaseHelper.getInstance(Application.instance.context).getCallerDisplayName(callModel.getCall_from(), callModel.getExtra_data()),
                                DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id()));
                        if (stringByDiaBoxType.equals("DIAFONBOX")) {
                            stringByDiaBoxType = activityGuardInternalCameraAnswered.getString(R.string.logBotApp);
                        }
                        String message = "";
                        if (Objects.equals(callModel.getCall_state(), AppEnums.Answered.name())) {
                            message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.call_guard_call_answered_app_msg), stringByDiaBoxType, strF);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Declined.name())) {
                            message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.call_guard_call_declined_app_msg), stringByDiaBoxType, strF);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Missed.name())) {
                            message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.call_guard_call_missed_app_msg), strF);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Cancelled.name())) {
                            message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.call_guard_call_canceled_app_msg), strF);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Busy.name())) {
                            message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.call_guard_call_busy_msg), strF);
                        }
                        MyUtils.getInstance().getClass();
                        MyUtils.showWarningToast(message);
                        break;
                    }
                }
                break;
            default:
                String caller = String.format("%1$s (%2$s)",
                        DataBaseHelper.getInstance(Application.instance.context).getCallerDisplayName(callModel.getCall_from(), callModel.getExtra_data()),
                        DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id()));
                String message = String.format(activityGuardInternalCameraAnswered.getResources().getString(R.string.incoming_call_from_format), caller);
                MyUtils.getInstance().getClass();
                MyUtils.showWarningToast(message);
                break;
        }
    }
}
