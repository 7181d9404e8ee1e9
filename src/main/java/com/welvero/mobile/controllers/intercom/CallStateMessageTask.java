/*
 * Builds a readable call message from a CallModel and passes it to MyUtils addLog, with the text
 * chosen by mode. Mode 0 reports a state change of a call other than the activity's current one.
 * Any other mode reports an incoming caller. Both paths build the caller label "name (location)"
 * from two DataBaseHelper lookups and read localized formats from the activity's resources.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import com.welvero.mobile.Application;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

/**
 * Runnable that shows call related messages for ActivityGuardExternalCameraAnswered.
 * The mode selects which message is shown.
 */
public final class CallStateMessageTask implements Runnable {
    /**
     * Supplies the current call id and the resources for the localized format strings.
     */
    public final ActivityGuardExternalCameraAnswered activity;
    public final CallModel callModel;

    /** Selects which message run() shows. */
    public final int mode;

    public CallStateMessageTask(ActivityGuardExternalCameraAnswered activity, CallModel callModel, int mode) {
        this.activity = activity;
        this.callModel = callModel;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only 0 selects the state message; every other value, negatives included, selects the
        // caller message.
        switch (mode) {
            case 0: showCallStateMessage(); break;
            default: showCallerMessage(); break;
        }
    }

    /** Shows the message for a state change of another call (answered, declined, missed, cancelled or busy). */
    private void showCallStateMessage() {
        ActivityGuardExternalCameraAnswered activity = this.activity;
        CallModel callModel = this.callModel;
        // A null state or the Calling state produces nothing; only finished or rejected states are
        // reported.
        if (callModel.getCall_state() != null && !Objects.equals(AppEnums.Calling.name(), callModel.getCall_state())) {
            // komut is the text before the first "==" in data, so "DIAFONBOX==7" gives
            // "DIAFONBOX"; data with no "==" is kept whole, and null or empty data gives "".
            String komut = callModel.getData() != null && !callModel.getData().isEmpty() ? callModel.getData().split("==")[0] : "";
            String message = "";
            // The activity's own call is skipped, so only state changes of other calls are
            // reported.
            if (!Objects.equals(activity.callId, callModel.getCall_id())) {
                String fromName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id()));
                // Only an exact, case-sensitive match is replaced by the localized device name;
                // other komut values are used as they stand.
                if (komut.equals("DIAFONBOX")) {
                    komut = activity.getString(R.string.device_name_diafonbox);
                }
                // The answered and declined formats take komut and then the caller label, while
                // missed, cancelled and busy take only the caller label.
                if (Objects.equals(callModel.getCall_state(), AppEnums.Answered.name())){
                    message = String.format(activity.getResources().getString(R.string.call_answered_format), komut, fromName);
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Declined.name())){
                    message = String.format(activity.getResources().getString(R.string.call_declined_format), komut, fromName);
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Missed.name())){
                    message = String.format(activity.getResources().getString(R.string.call_missed_format), fromName);
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Cancelled.name())){
                    message = String.format(activity.getResources().getString(R.string.call_cancelled_format), fromName);
                } else if (Objects.equals(callModel.getCall_state(), AppEnums.Busy.name())){
                    message = String.format(activity.getResources().getString(R.string.call_busy_format), fromName);
                }
                // A state outside the five checked values leaves message as "" and still passes it
                // on.
                MyUtils.getInstance().addLog(message);
            }
        }
    }

    /** Shows a message naming the caller and its location. */
    private void showCallerMessage() {
        String fromName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(callModel.getCall_from(), callModel.getExtra_data()), DataBaseHelper.getInstance(Application.instance.context).getLocationName(callModel.getLocation_id()));
        MyUtils.getInstance().addLog(String.format(activity.getResources().getString(R.string.incoming_call_from_format), fromName));
    }
}
