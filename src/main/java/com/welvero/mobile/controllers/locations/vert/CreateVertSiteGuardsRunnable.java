/*
 * Performs one UI follow-up step on a FragmentCreateVertSiteGuards, chosen by the variant fixed at
 * construction. It works like the doors counterpart on the guard list, but the numbering differs:
 * variant 3 only hides the snackbar, and the login dialog is the default branch. Each branch reads
 * or writes the fragment's public fields: its adapter, guard list, binding, ready flag and dialog,
 * plus the location activity's snackbar. The dialogs it builds pass control to listeners bound to
 * the same fragment. Because it touches views, run must execute on the Android main thread.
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

public final class CreateVertSiteGuardsRunnable implements Runnable {

    /**
     * Selects the branch: 0 announces an inserted guard, 1 asks to confirm a removal, 2 reports an
     * unreachable service, 3 hides the snackbar, and any other value opens the login dialog.
     */
    public final int variant;
    public final FragmentCreateVertSiteGuards guards;

    public CreateVertSiteGuardsRunnable(FragmentCreateVertSiteGuards guards, int variant) {
        this.variant = variant;
        this.guards = guards;
    }

    @Override
    public final void run() {

        switch ( this.variant ) {

            case 0: {
                // Expects the guard to be appended to guards.guards already; after growing from 4
                // to 5 entries, position 4 is announced as inserted.
                guards.adapter.notifyItemInserted(guards.guards.size() - 1);
                guards.binding.recyclerView.smoothScrollToPosition(guards.guards.size());
                // Set after the adapter is notified, so ready is true only once the new row is in
                // the list.
                guards.ready = true;
                break;
            }

            case 1: {
                // Uses the same removal request text as the doors screen.
                String message = guards.hostActivity.getResources().getString(R.string.remove_door_request);
                Dialog dialog = new Dialog(guards.hostActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                // Not cancelable by the back key or by outside taps, so only the dialog buttons
                // close it.
                dialog.setCancelable(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(guards.hostActivity, R.color.darkGray));
                backCD.setAlpha(200);
                dialog.setContentView(R.layout.request_message_dialog);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    // -1 is MATCH_PARENT in both directions, so the semi-transparent gray window
                    // covers the whole screen.
                    dialogWindow.setLayout(-1, -1);
                    dialogWindow.setBackgroundDrawable(backCD);
                }
                ((TextView) dialog.findViewById(R.id.request_message)).setText(message);
                Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
                Button okBtn = dialog.findViewById(R.id.ok_btn);
                Button closeBtn = dialog.findViewById(R.id.close_btn);
                closeBtn.setVisibility(View.VISIBLE);
                // OK and cancel go to GuardsDialogClickListener variants 0 and 1; close uses
                // DialogDismissClickListener variant 5, not the doors screen's 4.
                okBtn.setOnClickListener(new GuardsDialogClickListener(guards, dialog, 0));
                cancelBtn.setOnClickListener(new GuardsDialogClickListener(guards, dialog, 1));
                closeBtn.setOnClickListener(new DialogDismissClickListener(dialog, 5));
                dialog.show();
                break;
            }

            case 2: {
                // Clears the ready flag's blocked state before the green service-unreachable
                // snackbar appears.
                guards.ready = true;
                guards.locationActivity.showSnackbar(guards.hostActivity.getColor(R.color.green), guards.requireContext().getString(R.string.service_unreachable));
                break;
            }

            case 3: {
                // Unlike the doors runnable, variant 3 here only re-enables the fragment and hides
                // the snackbar.
                guards.ready = true;
                guards.locationActivity.dismissSnackbar();
                break;
            }

            default: {
                // Reached by any variant other than 0 to 3, for example 4. An old login dialog
                // still showing is closed before guards.dialog is replaced, so it cannot stay on
                // screen.
                if (guards.dialog != null && guards.dialog.isShowing()) {
                    guards.dialog.dismiss();
                }
                guards.dialog = new Dialog(guards.hostActivity);
                guards.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // setCancelable is left unset, so the back key can still cancel this login dialog.
                guards.dialog.setCanceledOnTouchOutside(false);
                ColorDrawable backCD = new ColorDrawable(ContextCompat.getColor(guards.hostActivity, R.color.darkGray));
                backCD.setAlpha(200);
                guards.dialog.setContentView(R.layout.login_dialog);
                if (guards.dialog.getWindow() != null) {
                    guards.dialog.getWindow().setLayout(-1, -1);
                    guards.dialog.getWindow().setBackgroundDrawable(backCD);
                }

                TextInputLayout loginPrimary = guards.dialog.findViewById(R.id.login_primary);
                TextInputLayout loginConfirm = guards.dialog.findViewById(R.id.login_confirm);
                TextView usernameText = guards.dialog.findViewById(R.id.login_username_text);
                TextView passwordText = guards.dialog.findViewById(R.id.login_password_text);
                Button loginCancel = guards.dialog.findViewById(R.id.close_btn);
                Button loginOk = guards.dialog.findViewById(R.id.login_ok);
                // Cancel goes to FragmentActionClickListener action 1; OK hands the credential
                // fields and input layouts to DiafonBoxClickListener variant 4.
                loginCancel.setOnClickListener(new FragmentActionClickListener(1, guards));
                loginOk.setOnClickListener(new DiafonBoxClickListener(guards, usernameText, passwordText, loginPrimary, loginConfirm, 4));
                guards.dialog.show();
                break;
            }
        }
    }
}
