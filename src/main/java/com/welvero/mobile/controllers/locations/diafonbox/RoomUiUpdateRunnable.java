/*
 * Applies one UI change to the edit-room screen when run, chosen by a mode number fixed at
 * construction. Modes 1 and 3 end the OTP flow: they re-enable inputs, close the OTP dialog and
 * stop the countdown timer. Modes 2 and 4 change the status line, 5 and 7 restore canSubmit, and 6
 * clears dataLoaded. Any other mode builds the rename dialog and wires its buttons to
 * RoomActionClickListener and DiafonBoxClickListener.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class RoomUiUpdateRunnable implements Runnable {
    public final int mode;
    public final ActivityDiafonBoxEditRoom room;

    public RoomUiUpdateRunnable(ActivityDiafonBoxEditRoom room, int mode) {
        this.mode = mode;
        this.room = room;
    }

    @Override
    public final void run() {
        ActivityDiafonBoxEditRoom activity = room;
        switch (mode) {
            case 0 -> {
                // Nothing happens if countdownText has not been bound.
                if (activity.countdownText != null) {
                    activity.countdownText.setText(activity.getResources().getString(R.string.countdown_expired));
                }
            }
            case 1 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                activity.enableInputs();
                // Each dialog and the timer is null-checked first, so this works whether or not
                // they were ever created.
                if (activity.extraDialog != null && activity.extraDialog.isShowing()) {
                    activity.extraDialog.dismiss();
                }
                if (activity.waitingDialog != null) {
                    activity.waitingDialog.cancel();
                }
                // The timer is cancelled and set to null, the same state RoomActionClickListener
                // action 0 expects before it starts a new one.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
            }
            case 2 -> {
                // statusText is whichever view was last bound, such as the OTP dialog's status
                // line after RoomActionClickListener action 6.
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText(activity.getString(R.string.verification_failed));
            }
            case 3 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                // Same teardown as mode 1, but waitingDialog is left untouched.
                activity.enableInputs();
                if (activity.extraDialog != null && activity.extraDialog.isShowing()) {
                    activity.extraDialog.dismiss();
                }
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
            }
            case 4 -> activity.statusText.setVisibility(View.GONE);
            case 5 -> {
                activity.canSubmit = true;
                // The reference is cleared after dismissing, so a later run of this mode skips it.
                if (activity.snackbar != null) {
                    activity.snackbar.dismiss();
                    activity.snackbar = null;
                }
            }
            case 6 -> activity.dataLoaded = false;
            case 7 -> {
                activity.canSubmit = true;
                String message = activity.getResources().getString(R.string.error_try_again);
                // The red error snackbar appears after canSubmit is restored, so the user can
                // submit again right away.
                activity.showSnackbar(activity.getColor(R.color.red_error), message);
            }
            default -> {
                // An open rename dialog is dismissed before the field is replaced, so the old one
                // is not left showing behind the new one.
                if (activity.secondaryDialog != null && activity.secondaryDialog.isShowing()) {
                    activity.secondaryDialog.dismiss();
                }
                activity.secondaryDialog = new Dialog(activity);
                activity.secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.secondaryDialog.setCanceledOnTouchOutside(false);
                // Same full-screen dim backdrop as the OTP dialog: black_text at alpha 200.
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.black_text));
                drawable.setAlpha(200);
                activity.secondaryDialog.setContentView(R.layout.dialog_device_two_inputs);
                if (activity.secondaryDialog.getWindow() != null) {
                    activity.secondaryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    activity.secondaryDialog.getWindow().setBackgroundDrawable(drawable);
                }
                TextInputLayout inputLayoutOne = activity.secondaryDialog.findViewById(R.id.dialog_rename_room_input_room_old_name_container);
                TextInputLayout inputLayoutTwo = activity.secondaryDialog.findViewById(R.id.dialog_rename_room_input_room_new_name_container);
                TextView inputOldName = activity.secondaryDialog.findViewById(R.id.dialog_rename_room_input_room_old_name);
                TextView inputNewName = activity.secondaryDialog.findViewById(R.id.dialog_rename_room_input_room_new_name);
                Button dialogBtnCancel = activity.secondaryDialog.findViewById(R.id.dialog_btn_cancel);
                Button dialogBtnSubmit = activity.secondaryDialog.findViewById(R.id.dialog_rename_room_btn_submit);
                // Cancel runs RoomActionClickListener action 5, which closes this dialog and sets
                // canSubmit true; submit hands both name fields and their layouts to
                // DiafonBoxClickListener with mode 1.
                dialogBtnCancel.setOnClickListener(new RoomActionClickListener(activity, 5));
                dialogBtnSubmit.setOnClickListener(new DiafonBoxClickListener(activity, inputOldName, inputNewName, inputLayoutOne, inputLayoutTwo, 1));
                activity.secondaryDialog.show();
            }
        }
    }
}
