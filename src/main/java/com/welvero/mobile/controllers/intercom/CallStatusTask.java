/*
 * Turns a call status update into user feedback for an IncomingCallActivity. Mode 0 builds a
 * localized message from the call state. If the update's call id differs from the activity's
 * callId, that message goes to a toast with the caller's display name and location. Otherwise the
 * message replaces the ringing screen, and handler message 111 is scheduled. Any other mode shows
 * a cancellation toast. It reads and writes the activity's callId, callerName, awaitingResponse,
 * binding and handler, so it is meant to run where touching those views is allowed.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class CallStatusTask implements Runnable {
    private final CallModel callModel;
    private final IncomingCallActivity activity;
    /**
     * Selects the branch in run: 0 handles a status update, and any other value only shows the
     * cancellation toast.
     */
    private final int mode;

    public CallStatusTask(IncomingCallActivity activity, CallModel callModel, int id) {
        this.mode = id;
        this.activity = activity;
        this.callModel = callModel;
    }

    @Override
    public final void run() {
        CallModel p = this.callModel;
        IncomingCallActivity a = this.activity;
        switch (this.mode) {
            case 0:
                // A null state or the Calling state has no outcome to report, so the task returns
                // without any UI change.
                if (p.getCall_state() == null || Objects.equals(AppEnums.Calling.name(), p.getCall_state()))
                    return;
                String nameToDisplay, number = "";
                // With null or empty data, both the name and the number stay "".
                if (p.getData() == null || p.getData().isEmpty())
                    nameToDisplay = number;
                else {
                    // The data holds a name and an optional number joined by "==". For example,
                    // "Gate==42" gives name "Gate" and number "42", while "Gate" alone leaves
                    // number "".
                    String[] array = p.getData().split("==");
                    nameToDisplay = array[0];
                    if (array.length > 1)
                        number = array[1];
                }
                if (nameToDisplay.equals("DIAFONBOX"))
                    nameToDisplay = a.getString(R.string.chat_box);
                String call_message = "";
                // An update for a call other than the one this activity shows only raises a toast
                // and leaves the activity's views untouched.
                if (!Objects.equals(a.callId, p.getCall_id())) {
                    String lName = DataBaseHelper.getInstance(a).getLocationName(p.getLocation_id());
                    // Builds the caller label as "displayName (locationName)" from the SIP sender
                    // and the location lookup.
                    lName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(a).getDisplayNameBySip(p.getCall_from(), p.getExtra_data()), lName);
                    // A state outside these five leaves call_message as "", and that value is
                    // still passed to showToast.
                    if (Objects.equals(p.getCall_state(), AppEnums.Answered.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description0), nameToDisplay, lName);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Declined.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description1), nameToDisplay, lName);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Missed.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description3), lName);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Cancelled.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description4), lName);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Busy.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description2), lName);
                    MyUtils.getInstance().showToast(call_message);
                } else {
                    if (Objects.equals(p.getCall_state(), AppEnums.Answered.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_incoming3), nameToDisplay);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Declined.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_incoming6), nameToDisplay);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Missed.name()))
                        call_message = a.getResources().getString(R.string.call_incoming9);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Cancelled.name()))
                        call_message = String.format(a.getResources().getString(R.string.call_item_description4), a.callerName);
                    else if (Objects.equals(p.getCall_state(), AppEnums.Busy.name()))
                        call_message = a.getResources().getString(R.string.call_incoming5);
                    // A full name of a single space falls back to the user's mail, or to the SIP
                    // address when the mail is null.
                    String userFullName = MyUtils.getInstance().getUserFullName();
                    if (" ".equals(userFullName)) {
                        if (MyUtils.getInstance().getUserMail() == null)
                            userFullName = MyUtils.getInstance().getSipAddress();
                        else
                            userFullName = MyUtils.getInstance().getUserMail();
                    }
                    // With no number, the name is compared with the user's name, and with a
                    // number, the number is compared with the user's mail. A match returns early,
                    // so the screen keeps ringing.
                    if (number.isEmpty() ? Objects.equals(nameToDisplay, userFullName) : number.equals(MyUtils.getInstance().getUserMail()))
                        return;
                    a.awaitingResponse = false;
                    a.binding.cardView.setVisibility(View.GONE);
                    a.binding.chronometer.setVisibility(View.GONE);
                    // Removes pending 111, 112 and 113 messages before queuing a single 111 to run
                    // after 2250 ms, so an earlier update cannot leave a second one queued.
                    a.handler.removeMessages(112);
                    a.handler.removeMessages(111);
                    a.handler.removeMessages(113);
                    a.handler.sendEmptyMessageDelayed(111, 2250);
                    // The outcome ends the ring, so vibration and ringtone stop along with the
                    // hidden card and chronometer.
                    MyUtils.getInstance().stopVibration();
                    MyUtils.getInstance().stopCallRingtone();

                    a.binding.speakerIcon.setVisibility(View.VISIBLE);
                    // The card stops taking clicks, and speakerIcon is reused as the label that
                    // shows the status text.
                    a.binding.cardView.setClickable(false);
                    a.binding.speakerIcon.setText(call_message);
                }
                break;
            default:
                // Uses the same "displayName (locationName)" label as mode 0 and fills it into the
                // mac_call_canceled string, whatever the call's state.
                String lName = DataBaseHelper.getInstance(a).getLocationName(p.getLocation_id());
                lName = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(a).getDisplayNameBySip(p.getCall_from(), p.getExtra_data()), lName);
                String message = String.format(a.getResources().getString(R.string.mac_call_canceled), lName);
                MyUtils.getInstance().showToast(message);
                break;
        }
    }
}
