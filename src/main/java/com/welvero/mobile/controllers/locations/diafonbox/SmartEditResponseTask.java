/*
 * Runnable that applies a server reply string to the smart-edit activity. Mode 0 handles the reply
 * to an OTP request, and any other mode handles the reply to OTP verification. Replies are
 * compared against the SUCCESSFUL and UNSUCCESSFUL response values with Objects.equals, so null or
 * any other text falls through to the generic status_nothing branch. Status messages go into
 * otpStatusText, and follow-up work is scheduled as delayed message 103 or 104 on the activity's
 * handler.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class SmartEditResponseTask implements Runnable {
    public final ActivityDiafonBoxSmartEdit activity;
    public final String response;
    public final int mode;

    public SmartEditResponseTask(ActivityDiafonBoxSmartEdit activity, String response, int mode) {
        this.activity = activity;
        this.response = response;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // On a successful request the footer is shown, the content section is hidden and
                // the countdown restarts from the beginning.
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response)) {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    // The old timer is cancelled first so that a repeated request does not leave
                    // an older countdown running alongside the new one.
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                        activity.countDownTimer = null;
                    }
                    activity.canVerifyOtp = true;
                    activity.countDownTimer = new SmartEditOtpCountDownTimer(activity);
                    activity.countDownTimer.start();
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), response)) {
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.add_device_name_limit_reached_text));
                    // Removing before sending keeps only one pending 104 message. Repeated
                    // failures restart the 2500 ms delay instead of stacking several messages.
                    activity.handler.removeMessages(104);
                    activity.handler.sendEmptyMessageDelayed(104, 2500);
                } else {
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.status_nothing));
                    activity.handler.removeMessages(104);
                    activity.handler.sendEmptyMessageDelayed(104, 2500);
                }
            }
            default -> {
                // busy is cleared and inputs are re-enabled before the outcome is checked, so
                // every verification reply unlocks the form whatever its result.
                activity.busy = false;
                activity.enableInputs();
                if (Objects.equals(response, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                    activity.handler.removeMessages(104);
                    // On success, message 104 fires after only 5 ms instead of the 2500 ms used on
                    // the failure paths.
                    activity.handler.sendEmptyMessageDelayed(104, 5);
                    // When the last message is the villa location deletion verification, busy is
                    // set again. The admin location list is then fetched with the user mail,
                    // device id, locale name and the id of the location in activity.model.
                    if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
                        activity.busy = true;
                        String adminLocationDeletionSuccessText = activity.getString(R.string.admin_location_deletion_success_text);
                        activity.showSnackbar(activity.getColor(R.color.green_light), adminLocationDeletionSuccessText);
                        AdminLocationsOperationsModel model = new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(),
                                MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), activity.model.getLocation_id());
                        RetrofitRequests.fetchAdminLocationsFromActivity(activity, model);
                    }
                } else if (Objects.equals(response, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.verification_code_is_incorrect_text));
                    // A wrong code schedules message 103 rather than 104, so it is removed and
                    // rescheduled separately from the other status messages.
                    activity.handler.removeMessages(103);
                    activity.handler.sendEmptyMessageDelayed(103, 2500);
                } else {
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.status_nothing));
                    activity.handler.removeMessages(104);
                    activity.handler.sendEmptyMessageDelayed(104, 2500);
                }
            }
        }
    }
}
