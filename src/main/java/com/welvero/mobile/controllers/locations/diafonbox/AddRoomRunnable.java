/*
 * Runs one of five UI actions on an ActivityDiafonBoxAddRoom, chosen by the integer kind given at
 * construction. It reads and writes the activity's shared fields canSubmit, snackbar, infoDialog,
 * initializing and titleView. Since it touches views and dialogs, it must run on the UI thread.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class AddRoomRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 3 have their own cases, and any other value falls to the
     * default title update.
     */
    public final int kind;
    public final ActivityDiafonBoxAddRoom room;

    public AddRoomRunnable(ActivityDiafonBoxAddRoom room, int kind) {
        this.kind = kind;
        this.room = room;
    }

    @Override
    public final void run() {
        Drawable colorDrawable;
        int i = this.kind;
        ActivityDiafonBoxAddRoom room = this.room;
        switch (i) {
            case 0:
                room.canSubmit = true;
                if (room.snackbar != null) {
                    room.snackbar.dismiss();
                    // Clearing the reference after dismissal lets later null checks treat the
                    // snackbar as gone.
                    room.snackbar = null;
                }
                return;
            case 1:
                Dialog dialog = room.infoDialog;
                // Dismiss an open dialog before replacing the reference, or the old one would stay
                // on screen with nothing left to close it.
                if (dialog != null && dialog.isShowing()) {
                    room.infoDialog.dismiss();
                }
                Dialog dialog2 = new Dialog(room);
                room.infoDialog = dialog2;
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView below.
                dialog2.requestWindowFeature(1);
                room.infoDialog.setCanceledOnTouchOutside(false);
                colorDrawable = new ColorDrawable(ContextCompat.getColor(room, R.color.black_text));
                // An alpha of 200 out of 255 makes the black backdrop about 78% opaque.
                colorDrawable.setAlpha(200);
                room.infoDialog.setContentView(R.layout.dialog_device_two_inputs);
                if (room.infoDialog.getWindow() != null) {
                    // -1 is MATCH_PARENT for both width and height, so the dimmed dialog covers
                    // the whole screen.
                    room.infoDialog.getWindow().setLayout(-1, -1);
                    room.infoDialog.getWindow().setBackgroundDrawable(colorDrawable);
                }
                TextInputLayout nameInputLayout = room.infoDialog.findViewById(R.id.room_name_layout);
                TextInputLayout descriptionInputLayout = room.infoDialog.findViewById(R.id.room_description_layout);
                TextView nameInputText = room.infoDialog.findViewById(R.id.room_name_input);
                TextView descriptionInputText = room.infoDialog.findViewById(R.id.room_description_input);
                Button cancelButton = room.infoDialog.findViewById(R.id.room_cancel_button);
                Button saveButton = room.infoDialog.findViewById(R.id.room_save_button);
                cancelButton.setOnClickListener(new ActivityClickListener(room, 2));
                // The save listener gets both text views and their layouts; kind 0 picks its
                // behaviour.
                saveButton.setOnClickListener(new DiafonBoxClickListener(room, nameInputText, descriptionInputText, nameInputLayout, descriptionInputLayout, 0));
                room.infoDialog.show();
                return;
            case 2:
                // Re-enabling submit after the error lets the user retry.
                room.canSubmit = true;
                String formattedString = room.getResources().getString(R.string.error_try_again);
                room.showSnackbar(room.getColor(R.color.red_error), formattedString);
                return;
            case 3:
                room.initializing = false;
                return;
            default:
                // titleView may be null, and then nothing is shown.
                if (room.titleView != null) {
                    room.titleView.setText(room.getResources().getString(R.string.countdown_expired));
                    return;
                }
                return;
        }
    }
}
