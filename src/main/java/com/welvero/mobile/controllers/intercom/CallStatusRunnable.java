/*
 * Turns a call-state update into feedback on the lock-screen call screen, or into a toast when the
 * update concerns a different call. The caller picks the branch through kind: 0 handles a state
 * change carried by the model, and any other value reports an ignored call. Branch 0 reads the
 * activity's call id, caller name, binding and handler, and it may also write canRespond. Because
 * run() changes views, it must execute on the Android main thread.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class CallStatusRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 for a state change, and any other value for the ignored-call
     * toast.
     */
    public final int kind;
    public final LockScreenCallActivity activity;
    /**
     * Call update whose state, data, call id, caller SIP, extra data and location id feed the
     * messages.
     */
    public final CallModel model;

    public CallStatusRunnable(LockScreenCallActivity activity, CallModel model, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LockScreenCallActivity activity = this.activity;
                CallModel model = this.model;
                LockScreenCallActivity instance = LockScreenCallActivity.instance;
                // Skips null states and the Calling state; every other state goes on to build a
                // message.
                if (model.getCall_state() != null && !Objects.equals(AppEnums.Calling.name(), model.getCall_state())) {
                    String user = "";
                    String data = model.getData();
                    String name = "";
                    // The call data holds "name==user"
                    if (data != null && !model.getData().isEmpty()) {
                        // Splitting "Alice==a@b" gives name "Alice" and user "a@b". Data without
                        // the separator, such as "Alice", leaves user empty, and null or empty
                        // data leaves both name and user empty.
                        String[] strArr = model.getData().split("==");
                        name = strArr[0];
                        if (strArr.length > 1) {
                            user = strArr[1];
                        }
                    }
                    // A name equal to this fixed tag is shown as the localized general name
                    // instead.
                    if (name.equals("DIAFONBOX")) {
                        name = activity.getString(R.string.diafonbox_general);
                    }
                    // A different call id means the update belongs to a call other than the one on
                    // screen, so it only produces a toast and the screen is left unchanged.
                    if (!Objects.equals(activity.callId, model.getCall_id())) {
                        // Location reads as "display (location)": the display name is looked up by
                        // caller SIP and extra data, and the location name by location id.
                        String location = String.format(
                                "%1$s (%2$s)",
                                DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(model.getCall_from(), model.getExtra_data()),
                                DataBaseHelper.getInstance(Application.instance.context).getLocationName(model.getLocation_id()));
                        String statusMsg = "";
                        // Answered and Declined name who acted, while Missed, Cancelled and Busy
                        // use only the location. A state that matches none of them leaves the
                        // toast text empty.
                        if (Objects.equals(model.getCall_state(), AppEnums.Answered.name())) {
                            statusMsg = String.format(activity.getResources().getString(R.string.answered_call_msg), name, location);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Declined.name())) {
                            statusMsg = String.format(activity.getResources().getString(R.string.declined_call_msg), name, location);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Missed.name())) {
                            statusMsg = String.format(activity.getResources().getString(R.string.missed_call_msg), location);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Cancelled.name())) {
                            statusMsg = String.format(activity.getResources().getString(R.string.cancelled_call_msg), location);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Busy.name())) {
                            statusMsg = String.format(activity.getResources().getString(R.string.busy_call_msg), location);
                        }
                        MyUtils.getInstance().showWarningToast(statusMsg);
                    } else {
                        // Same call: the text is shown only when the update came from someone
                        // other than the current user.
                        String statusText = "";
                        if (Objects.equals(model.getCall_state(), AppEnums.Answered.name())) {
                            statusText = String.format(activity.getResources().getString(R.string.answered_on_msg), name);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Declined.name())) {
                            statusText = String.format(activity.getResources().getString(R.string.declined_on_msg), name);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Missed.name())) {
                            statusText = activity.getResources().getString(R.string.you_answered_msg);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Cancelled.name())) {
                            // Cancelled is worded with the activity's caller name, not the name
                            // taken from the data.
                            statusText = String.format(activity.getResources().getString(R.string.cancelled_call_msg), activity.callerName);
                        } else if (Objects.equals(model.getCall_state(), AppEnums.Busy.name())) {
                            statusText = activity.getResources().getString(R.string.busy_on_msg);
                        }

                        // Identifies the current user for the comparison below. A full name of a
                        // single space falls back to the mail, or to the SIP address when the mail
                        // is null.
                        String userName = MyUtils.getInstance().getUserFullName();
                        if (" ".equals(userName)) {
                            userName = MyUtils.getInstance().getUserMail() == null ? MyUtils.getInstance().getSipAddress() : MyUtils.getInstance().getUserMail();
                        }
                        // Without a user part, only the name is compared; with one, the user is
                        // compared to the current mail. For example, "Alice==a@b" with current
                        // mail "c@d" locks the screen with Alice's text.
                        if (user.isEmpty()) {
                            if (!Objects.equals(name, userName)) {
                                // Locks out answering: both buttons are hidden, accept is made
                                // unclickable, and ringing and vibration are stopped.
                                activity.canRespond = false;
                                activity.binding.acceptButton.setVisibility(View.GONE);
                                activity.binding.declineButton.setVisibility(View.GONE);
                                // Pending messages 112, 111 and 113 are cleared before 111 is
                                // queued again for 2250 ms, so only one delayed 111 stays pending.
                                activity.handler.removeMessages(112);
                                activity.handler.removeMessages(111);
                                activity.handler.removeMessages(113);
                                activity.handler.sendEmptyMessageDelayed(111, 2250L);
                                MyUtils.getInstance().stopVibration();
                                MyUtils.getInstance().stopCallRingtone();
                                activity.binding.statusText.setVisibility(View.VISIBLE);
                                activity.binding.acceptButton.setClickable(false);
                                activity.binding.statusText.setText(statusText);
                            }
                        } else if (!user.equals(MyUtils.getInstance().getUserMail())) {
                            // Same lock-out as above, for an update whose user differs from the
                            // current mail.
                            activity.canRespond = false;
                            activity.binding.acceptButton.setVisibility(View.GONE);
                            activity.binding.declineButton.setVisibility(View.GONE);
                            activity.handler.removeMessages(112);
                            activity.handler.removeMessages(111);
                            activity.handler.removeMessages(113);
                            activity.handler.sendEmptyMessageDelayed(111, 2250L);
                            MyUtils.getInstance().stopVibration();
                            MyUtils.getInstance().stopCallRingtone();
                            activity.binding.statusText.setVisibility(View.VISIBLE);
                            activity.binding.acceptButton.setClickable(false);
                            activity.binding.statusText.setText(statusText);
                        }
                    }
                }
                break;
            }

            default:
                AppCompatActivity activity = this.activity;
                CallModel model = this.model;
                LockScreenCallActivity instance = LockScreenCallActivity.instance;
                // Any kind other than 0 ends here: a toast built from the ignored-call text and
                // the same "display (location)" string.
                String location = String.format(
                        "%1$s (%2$s)",
                        DataBaseHelper.getInstance(Application.instance.context).getDisplayNameBySip(model.getCall_from(), model.getExtra_data()),
                        DataBaseHelper.getInstance(Application.instance.context).getLocationName(model.getLocation_id()));
                String statusMsg = "";
                statusMsg = String.format(activity.getResources().getString(R.string.ignored_call_msg), location);
                MyUtils.getInstance().showWarningToast(statusMsg);
                break;
        }

    }
}
