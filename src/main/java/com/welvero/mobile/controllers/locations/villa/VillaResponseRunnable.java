/*
 * Reacts to a response string from a verification request on ActivityUpdateVillaLocation by
 * comparing it with the response data of SUCCESSFUL and UNSUCCESSFUL in
 * RetrofitRequests.EnumsResponse. Kind 0 handles the result of sending a code: on success it shows
 * the actions layout, hides the code layout and restarts the countdown timer. Any other kind
 * handles the result of checking a code. It clears busy and re-enables the buttons; on success it
 * queues message 101, and it refetches admin locations when MyUtils' lastMessage names
 * VERIFICATION_FOR_VILLA_DELETE_LOCATION. Failures and unrecognised strings show a status message
 * and queue a handler message 2.5 s later.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.os.CountDownTimer;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class VillaResponseRunnable implements Runnable {
    public final int kind;
    public final ActivityUpdateVillaLocation activity;
    /**
     * Raw response string. A null value or any string that matches neither constant takes the
     * generic issue branch.
     */
    public final String response;

    public VillaResponseRunnable(ActivityUpdateVillaLocation activityUpdateVillaLocation, String str, int i) {
        this.kind = i;
        this.activity = activityUpdateVillaLocation;
        this.response = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.response;
        ActivityUpdateVillaLocation activityUpdateVillaLocation = this.activity;
        switch (this.kind) {
            case 0:
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.getClass();
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), str)) {
                    activityUpdateVillaLocation.actionsLayout.setVisibility(android.view.View.VISIBLE);
                    activityUpdateVillaLocation.otpLayout.setVisibility(android.view.View.GONE);
                    // Same restart pattern as the resend click: cancel and drop the old timer, set
                    // canResend, then start and store a new one.
                    CountDownTimer countDownTimer = activityUpdateVillaLocation.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        activityUpdateVillaLocation.countDownTimer = null;
                    }
                    activityUpdateVillaLocation.canResend = true;
                    UpdateVillaLocationOtpCountDownTimer newTimer = new UpdateVillaLocationOtpCountDownTimer(activityUpdateVillaLocation);
                    activityUpdateVillaLocation.countDownTimer = newTimer;
                    newTimer.start();
                    return;
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), str)) {
                    activityUpdateVillaLocation.statusText.setVisibility(android.view.View.VISIBLE);
                    activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.mail_code_failed));
                    activityUpdateVillaLocation.handler.removeMessages(101);
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 2500L);
                    return;
                } else {
                    activityUpdateVillaLocation.statusText.setVisibility(android.view.View.VISIBLE);
                    activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.issue));
                    activityUpdateVillaLocation.handler.removeMessages(101);
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 2500L);
                    return;
                }
            default:
                // busy and the buttons are reset before any comparison, so every outcome of this
                // kind, failures included, leaves the screen usable.
                activityUpdateVillaLocation.busy = false;
                activityUpdateVillaLocation.enableButtons();
                if (Objects.equals(str, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                    activityUpdateVillaLocation.handler.removeMessages(101);
                    // 101 is queued after 5 ms before the delete check, so it is queued on every
                    // success.
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 5L);
                    // lastMessage is a shared value in MyUtils; a success triggers the refetch
                    // only when it equals the constant name
                    // VERIFICATION_FOR_VILLA_DELETE_LOCATION.
                    if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
                        // busy is set again for the refetch, undoing the reset above.
                        activityUpdateVillaLocation.busy = true;
                        String string = activityUpdateVillaLocation.getString(R.string.complete_changes);
                        activityUpdateVillaLocation.showSnackbar(activityUpdateVillaLocation.getColor(R.color.warning), string);
                        // The request model carries the user mail, device id, locale name and this
                        // location's id, so location must be non-null here.
                        RetrofitRequests.fetchAdminLocationsFromActivity(activityUpdateVillaLocation, new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), activityUpdateVillaLocation.location.getLocation_id()));
                        return;
                    }
                    return;
                } else if (Objects.equals(str, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                    activityUpdateVillaLocation.statusText.setVisibility(android.view.View.VISIBLE);
                    activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.mail_code_incorrect));
                    activityUpdateVillaLocation.handler.removeMessages(102);
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(102, 2500L);
                    return;
                } else {
                    activityUpdateVillaLocation.statusText.setVisibility(android.view.View.VISIBLE);
                    activityUpdateVillaLocation.statusText.setText(activityUpdateVillaLocation.getString(R.string.issue));
                    activityUpdateVillaLocation.handler.removeMessages(101);
                    activityUpdateVillaLocation.handler.sendEmptyMessageDelayed(101, 2500L);
                    return;
                }
        }
    }
}
