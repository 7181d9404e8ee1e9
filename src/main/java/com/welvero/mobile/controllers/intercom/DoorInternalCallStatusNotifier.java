package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class DoorInternalCallStatusNotifier implements Runnable {
    public final int mode;
    public final ActivityDoorInternalCameraAnswered activity;
    public final CallModel callModel;

    public DoorInternalCallStatusNotifier(ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered, CallModel callModel, int mode) {
        this.mode = mode;
        this.activity = activityDoorInternalCameraAnswered;
        this.callModel = callModel;
    }

    @Override
    public final void run() {
        CallModel callModel = this.callModel;
        ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered = this.activity;
        switch (this.mode) {
            case 0:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered2 = ActivityDoorInternalCameraAnswered.current;
                String msg = "";
                // Only report finished calls other than the one currently shown
                if (callModel.getCall_state() != null && !Objects.equals(AppEnums.Calling.name(), callModel.getCall_state())) {
                    String extra_data = (callModel.getData() == null || callModel.getData().isEmpty()) ? "" : callModel.getData().split("==")[0];
                    if (!Objects.equals(activityDoorInternalCameraAnswered.callId, callModel.getCall_id())) {
                        String name = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(activityDoorInternalCameraAnswered).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(activityDoorInternalCameraAnswered).getLocationName(callModel.getLocation_id()));
                        if (extra_data.equals("DIAFONBOX")) {
                            extra_data = activityDoorInternalCameraAnswered.getString(R.string.manual_call);
                        }
                        if (Objects.equals(callModel.getCall_state(), AppEnums.Answered.name())) {
                            msg = String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.call_finish_answered_message), extra_data, name);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Declined.name())) {
                            msg = String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.call_finish_declined_message), extra_data, name);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Missed.name())) {
                            msg = String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.call_finish_missed_message), name);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Cancelled.name())) {
                            msg = String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.call_finish_cancelled_message), name);
                        } else if (Objects.equals(callModel.getCall_state(), AppEnums.Busy.name())) {
                            msg = String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.call_busy_message), name);
                        }
                        MyUtils.getInstance().showWarningToast(msg);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered3 = ActivityDoorInternalCameraAnswered.current;
                MyUtils.getInstance().showWarningToast(String.format(activityDoorInternalCameraAnswered.getResources().getString(R.string.unable_to_contact), String.format("%1$s (%2$s)", DataBaseHelper.getInstance(activityDoorInternalCameraAnswered).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(activityDoorInternalCameraAnswered).getLocationName(callModel.getLocation_id()))));
                return;
        }
    }
}
