/*
 * Applies the result of a request to an ActivityDiafonBoxEditRoom screen by reading and writing
 * that activity's fields directly. caseId 0 handles the response that opens the OTP step. Any
 * other caseId handles the follow-up response, which frees the screen and may reload the admin
 * locations. In both, the response string is matched against the SUCCESSFUL and UNSUCCESSFUL
 * response data, and any other value shows a general error. Because run touches views, it must be
 * executed on the UI thread.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.os.CountDownTimer;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class EditRoomResponseTask implements Runnable {
    public final int caseId;
    public final ActivityDiafonBoxEditRoom room;
    public final String response;

    public EditRoomResponseTask(ActivityDiafonBoxEditRoom room, String response, int caseId) {
        this.caseId = caseId;
        this.room = room;
        this.response = response;
    }

    @Override
    public final void run() {
        String message = this.response;
        ActivityDiafonBoxEditRoom editRoom = this.room;
        switch (caseId) {
            case 0: {
                // Objects.equals keeps a null response from throwing; a value that matches neither
                // constant ends in the general-error branch.
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), message)) {
                    editRoom.containerTwo.setVisibility(View.VISIBLE);
                    editRoom.containerOne.setVisibility(View.GONE);
                    // Any running countdown is cancelled and cleared before a new one is made, so
                    // two timers never drive the same activity at once.
                    CountDownTimer timer = editRoom.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                        editRoom.countDownTimer = null;
                    }
                    // OTP input is enabled before the fresh countdown starts.
                    editRoom.otpEnabled = true;
                    // Restart the resend countdown.
                    (editRoom.countDownTimer = new EditRoomOtpCountDownTimer(editRoom)).start();
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), message)) {
                    editRoom.errorText.setVisibility(View.VISIBLE);
                    editRoom.errorText.setText(editRoom.getString(R.string.troubleshooter_issue_g2));
                    // Removing pending 104 messages first leaves only one queued, so repeated
                    // failures restart the 2500 ms delay instead of stacking messages.
                    editRoom.handler.removeMessages(104);
                    editRoom.handler.sendEmptyMessageDelayed(104, 2500);
                } else {
                    editRoom.errorText.setVisibility(View.VISIBLE);
                    editRoom.errorText.setText(editRoom.getString(R.string.general_message12));
                    editRoom.handler.removeMessages(104);
                    editRoom.handler.sendEmptyMessageDelayed(104, 2500);
                }
                break;
            }
            default: {
                // Every outcome of this case frees the screen and re-enables input first; the
                // success path below may mark it busy again.
                editRoom.isBusy = false;
                editRoom.enableInputs();
                if (Objects.equals(message, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                    editRoom.handler.removeMessages(104);
                    // A 5 ms delay posts message 104 almost at once while still going through the
                    // handler queue, after any earlier 104 is dropped.
                    editRoom.handler.sendEmptyMessageDelayed(104, 5);
                    // Only when the last recorded message is the villa delete-location
                    // verification does the screen become busy again, show a success snackbar and
                    // start a new locations request for diafonBoxModel's location id.
                    if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
                        editRoom.isBusy = true;
                        String text = editRoom.getString(R.string.activity_title1);
                        editRoom.showSnackbar(editRoom.getColor(R.color.general_success), text);
                        RetrofitRequests.fetchAdminLocationsFromActivity(editRoom,
                                new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(),
                                com.fasterxml.jackson.databind.AppHelpers.localeName(), editRoom.diafonBoxModel.getLocation_id()));
                    }
                } else if (Objects.equals(message, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                    editRoom.errorText.setVisibility(View.VISIBLE);
                    editRoom.errorText.setText(editRoom.getString(R.string.troubleshooter_issue_g4));
                    // This branch queues message 103, unlike the other error branches, which queue
                    // 104.
                    editRoom.handler.removeMessages(103);
                    editRoom.handler.sendEmptyMessageDelayed(103, 2500);
                } else {
                    editRoom.errorText.setVisibility(View.VISIBLE);
                    editRoom.errorText.setText(editRoom.getString(R.string.general_message12));
                    editRoom.handler.removeMessages(104);
                    editRoom.handler.sendEmptyMessageDelayed(104, 2500);
                }
                break;
            }
        }
    }
}
