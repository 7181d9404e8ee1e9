/*
 * Performs one UI follow-up step on a FragmentCreateVertSiteDoors, chosen by the variant fixed at
 * construction. Each run reads and writes the fragment's public fields directly: its adapter and
 * door list, the recycler view in its binding, its ready flag, its dialog field and the location
 * activity's snackbar. Variants 0, 2 and the default set ready back to true. Variants 1 and 3
 * instead build full-screen dialogs whose buttons hand control to other listeners bound to the
 * same fragment. Because run touches views and dialogs, it must execute on the Android main
 * thread.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.DiafonBoxClickListener;

public final class CreateVertSiteDoorsRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 announces an inserted door, 1 asks to confirm a removal, 2
     * reports an unreachable service, 3 opens the login dialog, and any other value hides the
     * snackbar.
     */
    public final int variant;
    public final FragmentCreateVertSiteDoors doors;

    public CreateVertSiteDoorsRunnable(FragmentCreateVertSiteDoors doors, int variant) {
        this.variant = variant;
        this.doors = doors;
    }

    @Override
    public final void run() {

        switch ( this.variant ) {

            case 0: {
                // Expects the new door to be appended to doors.doors already; with three doors
                // after the append, position 2 is announced as inserted.
                doors.adapter.notifyItemInserted(doors.doors.size() - 1);
                doors.binding.recyclerView.smoothScrollToPosition(doors.doors.size());
                // Set only after the adapter has been notified, so ready turns true once the list
                // shows the new row.
                doors.ready = true;
                break;
            }

            case 1: {
                String message = doors.hostActivity.getResources().getString(R.string.remove_door_request);
                // A local dialog, not stored in doors.dialog, so this class keeps no handle to it;
                // the button listeners receive it instead.
                Dialog dialog = new Dialog(doors.hostActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                // Both the back key and outside taps are blocked, so only one of the three buttons
                // can close it.
                dialog.setCancelable(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(doors.hostActivity, R.color.darkGray));
                // Alpha 200 of 255 leaves the dark gray backdrop partly see-through.
                backCD.setAlpha(200);
                dialog.setContentView(R.layout.request_message_dialog);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    // -1 is MATCH_PARENT, so the window fills the screen in both directions and
                    // the backdrop covers the fragment.
                    dialogWindow.setLayout(-1, -1);
                    dialogWindow.setBackgroundDrawable(backCD);
                }
                ((TextView) dialog.findViewById(R.id.request_message)).setText(message);
                Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
                Button okBtn = dialog.findViewById(R.id.ok_btn);
                Button closeBtn = dialog.findViewById(R.id.close_btn);
                closeBtn.setVisibility(View.VISIBLE);
                // OK and cancel go to DoorsDialogClickListener with variants 0 and 1 on the same
                // dialog; close uses DialogDismissClickListener variant 4.
                okBtn.setOnClickListener(new DoorsDialogClickListener(doors, dialog, 0));
                cancelBtn.setOnClickListener(new DoorsDialogClickListener(doors, dialog, 1));
                closeBtn.setOnClickListener(new DialogDismissClickListener(dialog, 4));
                dialog.show();
                break;
            }

            case 2: {
                // Re-enables the fragment first, then shows the service-unreachable text in a
                // green snackbar.
                doors.ready = true;
                doors.locationActivity.showSnackbar(doors.hostActivity.getColor(R.color.green), doors.requireContext().getString(R.string.service_unreachable));
                break;
            }

            case 3: {
                // Dismisses any login dialog still showing before the field is overwritten;
                // otherwise the old one would stay on screen with no reference left to close it.
                if (doors.dialog != null && doors.dialog.isShowing()) {
                    doors.dialog.dismiss();
                }
                doors.dialog = new Dialog(doors.hostActivity);
                doors.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Unlike case 1, setCancelable is not called, so the back key can still cancel
                // this dialog.
                doors.dialog.setCanceledOnTouchOutside(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(doors.hostActivity, R.color.darkGray));
                backCD.setAlpha(200);
                doors.dialog.setContentView(R.layout.login_dialog);
                if (doors.dialog.getWindow() != null) {
                    doors.dialog.getWindow().setLayout(-1, -1);
                    doors.dialog.getWindow().setBackgroundDrawable(backCD);
                }

                TextInputLayout loginPrimary = doors.dialog.findViewById(R.id.login_primary);
                TextInputLayout loginConfirm = doors.dialog.findViewById(R.id.login_confirm);
                TextView usernameText = doors.dialog.findViewById(R.id.login_username_text);
                TextView passwordText = doors.dialog.findViewById(R.id.login_password_text);
                Button loginCancel = doors.dialog.findViewById(R.id.close_btn);
                Button loginOk = doors.dialog.findViewById(R.id.login_ok);
                // Cancel goes to FragmentActionClickListener action 0; OK passes the username and
                // password fields and both input layouts to DiafonBoxClickListener with variant 3.
                loginCancel.setOnClickListener(new FragmentActionClickListener(0, doors));
                loginOk.setOnClickListener(new DiafonBoxClickListener(doors, usernameText, passwordText, loginPrimary, loginConfirm, 3));
                doors.dialog.show();
                break;
            }

            default: {
                // Any variant outside 0 to 3 lands here, for example 4: the fragment is re-enabled
                // and the snackbar is hidden.
                doors.ready = true;
                doors.locationActivity.dismissSnackbar();
                break;
            }
        }
    }
}
