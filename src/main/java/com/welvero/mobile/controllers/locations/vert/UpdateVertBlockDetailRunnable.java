/*
 * Performs one UI follow-up step on a FragmentUpdateVertBlockDetail, chosen by the variant fixed
 * at construction. Variants 0, 1 and 3 update the door list or the snackbar and set clickable back
 * to true. Variant 2 builds the login dialog in firstDialog, and the default builds the removal
 * confirmation in roomDialog. Both dialogs route their buttons to
 * UpdateVertBlockDetailClickListener variants or DiafonBoxClickListener, which dismiss them again
 * through the same fields. Because run touches views, it must execute on the Android main thread.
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

public final class UpdateVertBlockDetailRunnable implements Runnable {

    /**
     * 0 door inserted, 1 service unreachable, 2 login dialog, 3 hide snackbar, any other value
     * removal confirmation.
     */
    public final int variant;
    public final FragmentUpdateVertBlockDetail detail;

    public UpdateVertBlockDetailRunnable(FragmentUpdateVertBlockDetail detail, int variant) {
        this.variant = variant;
        this.detail = detail;
    }

    @Override
    public final void run() {

        switch ( this.variant ) {

            case 0: {
                // Counts from block.getBlock_doors(), so the door must already be added to the
                // block; with 2 doors after the add, position 1 is announced.
                detail.doorsAdapter.notifyItemInserted(detail.block.getBlock_doors().size() - 1);
                detail.binding.doorsRecyclerView.smoothScrollToPosition(detail.block.getBlock_doors().size());
                detail.clickable = true;
                break;
            }

            case 1: {
                // Re-enables taps before the green service-unreachable snackbar is shown.
                detail.clickable = true;
                detail.activity.showSnackbar(detail.hostActivity.getColor(R.color.green), detail.requireContext().getString(R.string.service_unreachable));
                break;
            }

            case 2: {
                // Closes a login dialog still on screen before firstDialog is replaced; otherwise
                // no field would reference it any more and it could not be dismissed.
                if (detail.firstDialog != null && detail.firstDialog.isShowing()) {
                    detail.firstDialog.dismiss();
                }
                detail.firstDialog = new Dialog(detail.hostActivity);
                detail.firstDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // setCancelable is not called, so the back key can still cancel the login dialog.
                detail.firstDialog.setCanceledOnTouchOutside(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(detail.hostActivity, R.color.darkGray));
                backCD.setAlpha(200);
                detail.firstDialog.setContentView(R.layout.login_dialog);
                if (detail.firstDialog.getWindow() != null) {
                    detail.firstDialog.getWindow().setLayout(-1, -1);
                    detail.firstDialog.getWindow().setBackgroundDrawable(backCD);
                }

                TextInputLayout loginPrimary = detail.firstDialog.findViewById(R.id.login_primary);
                TextInputLayout loginConfirm = detail.firstDialog.findViewById(R.id.login_confirm);
                TextView usernameText = detail.firstDialog.findViewById(R.id.login_username_text);
                TextView passwordText = detail.firstDialog.findViewById(R.id.login_password_text);
                Button loginCancel = detail.firstDialog.findViewById(R.id.close_btn);
                Button loginOk = detail.firstDialog.findViewById(R.id.login_ok);
                // Cancel uses listener variant 3, which dismisses firstDialog, clears pendingMac
                // and sets clickable; OK hands the credential fields and layouts to
                // DiafonBoxClickListener variant 5.
                loginCancel.setOnClickListener(new UpdateVertBlockDetailClickListener(detail, 3));
                loginOk.setOnClickListener(new DiafonBoxClickListener(detail, usernameText, passwordText, loginPrimary, loginConfirm, 5));
                detail.firstDialog.show();
                break;
            }

            case 3: {
                // Re-enables taps and hides the snackbar.
                detail.clickable = true;
                detail.activity.dismissSnackbar();
                break;
            }

            default: {
                // Reached by any variant above 3, for example 4; an earlier room dialog still
                // showing is closed before roomDialog is replaced.
                if (detail.roomDialog != null && detail.roomDialog.isShowing()) {
                    detail.roomDialog.dismiss();
                }
                detail.roomDialog = new Dialog(detail.hostActivity);
                detail.roomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                detail.roomDialog.setCanceledOnTouchOutside(false);
                // Blocks both the back key and outside taps, so only the three buttons can close
                // this dialog.
                detail.roomDialog.setCancelable(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(detail.hostActivity, R.color.darkGray));
                backCD.setAlpha(200);
                detail.roomDialog.setContentView(R.layout.request_message_dialog);
                if (detail.roomDialog.getWindow() != null) {
                    // -1 is MATCH_PARENT, so the window fills the screen behind the gray backdrop
                    // at alpha 200 of 255.
                    detail.roomDialog.getWindow().setLayout(-1, -1);
                    detail.roomDialog.getWindow().setBackgroundDrawable(backCD);
                }
                ((TextView) detail.roomDialog.findViewById(R.id.request_message)).setText(detail.hostActivity.getResources().getString(R.string.remove_door_request));
                Button cancelBtn2 = detail.roomDialog.findViewById(R.id.cancel_btn);
                Button okBtn2 = detail.roomDialog.findViewById(R.id.ok_btn);
                Button closeBtn2 = detail.roomDialog.findViewById(R.id.close_btn);
                closeBtn2.setVisibility(View.VISIBLE);
                // OK, cancel and close map to listener variants 0, 1 and 2. Each dismisses
                // roomDialog; 0 also applies the matching block and shows fragment 1, 1 only shows
                // fragment 1, and 2 only dismisses.
                okBtn2.setOnClickListener(new UpdateVertBlockDetailClickListener(detail, 0));
                cancelBtn2.setOnClickListener(new UpdateVertBlockDetailClickListener(detail, 1));
                closeBtn2.setOnClickListener(new UpdateVertBlockDetailClickListener(detail, 2));
                detail.roomDialog.show();
                break;
            }
        }
    }
}
