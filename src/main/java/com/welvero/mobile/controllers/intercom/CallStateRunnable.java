/*
 * Formats and shows a one-off message about a call, as a Runnable built from an
 * ActivityDoorExternalCameraAnswered, a CallModel and a kind. Kind 0 reports the new state of a
 * call other than the one on screen, and any other kind announces an incoming call. Both paths
 * build the caller label from DataBaseHelper lookups and pass the text to MyUtils.showMessage,
 * using the activity only for its strings and its callId.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import com.welvero.mobile.Application;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class CallStateRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 reports the call's state, and every other value announces an
     * incoming call.
     */
    public final int kind;
    public final ActivityDoorExternalCameraAnswered activity;
    public final CallModel call;

    public CallStateRunnable(ActivityDoorExternalCameraAnswered activity, CallModel call, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.call = call;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                var activity = this.activity;
                var c = this.call;
                // Nothing is shown while the state is null or still Calling, so only a state that
                // has moved on produces a message.
                if (c.getCall_state() != null && !Objects.equals(AppEnums.Calling.name(), c.getCall_state())) {
                    var dev = "";
                    // dev is the text before the first "==" in the call data, e.g. data starting
                    // "DIAFONBOX==" gives "DIAFONBOX"; data without "==" is used whole, and null
                    // or empty data leaves dev empty.
                    if (c.getData() != null && !c.getData().isEmpty())
                        dev = c.getData().split("==")[0];
                    // Skipped when the update concerns the call this activity already shows, so
                    // only other calls produce a message.
                    if (!Objects.equals(activity.callId, c.getCall_id())) {
                        // The label reads "caller (location)", with both parts looked up from the
                        // call's sender, extra data and location id.
                        var modName = String.format("%1$s (%2$s)",
                                DataBaseHelper.getInstance(Application.instance.context).getCallerName(c.getCall_from(), c.getExtra_data()),
                                DataBaseHelper.getInstance(Application.instance.context).getLocationName(c.getLocation_id()));
                        if (dev.equals("DIAFONBOX"))
                            dev = activity.getString(R.string.device_name_diafonbox);
                        // A state outside the five listed leaves msg empty, and that empty text is
                        // still passed to showMessage; Missed, Cancelled and Busy use only the
                        // label, while Answered and Declined also name the device.
                        var msg = "";
                        if (Objects.equals(c.getCall_state(), AppEnums.Answered.name()))
                            msg = String.format(activity.getResources().getString(R.string.call_answered_format), dev, modName);
                        else if (Objects.equals(c.getCall_state(), AppEnums.Declined.name()))
                            msg = String.format(activity.getResources().getString(R.string.call_declined_format), dev, modName);
                        else if (Objects.equals(c.getCall_state(), AppEnums.Missed.name()))
                            msg = String.format(activity.getResources().getString(R.string.call_missed_format), modName);
                        else if (Objects.equals(c.getCall_state(), AppEnums.Cancelled.name()))
                            msg = String.format(activity.getResources().getString(R.string.call_cancelled_format), modName);
                        else if (Objects.equals(c.getCall_state(), AppEnums.Busy.name()))
                            msg = String.format(activity.getResources().getString(R.string.call_busy_format), modName);
                        MyUtils.getInstance().showMessage(msg);
                    }
                }
            }
            default -> {
                var activity = this.activity;
                var c = this.call;
                var modName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.instance.context).getCallerName(c.getCall_from(), c.getExtra_data()),
                        DataBaseHelper.getInstance(Application.instance.context).getLocationName(c.getLocation_id()));
                var msg = String.format(activity.getResources().getString(R.string.incoming_call_from_format), modName);
                MyUtils.getInstance().showMessage(msg);
            }
        }
    }
}
