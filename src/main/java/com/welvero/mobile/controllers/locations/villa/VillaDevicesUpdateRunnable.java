/*
 * Runs one UI update on a FragmentCreateVillaDevices, chosen by an integer kind fixed at
 * construction, as a Runnable so the caller decides when it runs. Kinds 0 and 1 tell the door or
 * monitor RecyclerView adapter about an item appended to the location's list and scroll that list.
 * Kind 2 sets a title, and kinds 3 and 4 show or dismiss a snackbar. Kind 5 builds and shows a
 * full-screen dialog with two password fields. Every kind except 2 and 5 sets the fragment's
 * actionEnabled flag back to true. The list kinds expect the new item to be in the location's list
 * already when run is called.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.DiafonBoxClickListener;

public final class VillaDevicesUpdateRunnable implements Runnable {
    /**
     * 0 handles a door insertion, 1 a monitor insertion, 2 the title, 3 an error snackbar, 4 a
     * snackbar dismissal and 5 the dialog; any other value only re-enables actions.
     */
    public final int kind;
    public final FragmentCreateVillaDevices fragment;

    public VillaDevicesUpdateRunnable(FragmentCreateVillaDevices fragmentCreateVillaDevices, int i) {
        this.kind = i;
        this.fragment = fragmentCreateVillaDevices;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentCreateVillaDevices fragmentCreateVillaDevices = this.fragment;
        switch (this.kind) {
            case 0:
                // The inserted position is size minus 1, the last index: with 3 doors after the
                // append, position 2 is announced. If this ran before the list grew, the wrong
                // position would be reported.
                fragmentCreateVillaDevices.doorsAdapter.notifyItemInserted(fragmentCreateVillaDevices.villaActivity.location.getLocation_doors().size() - 1);
                // The scroll position passed in is the list size, not the last index.
                fragmentCreateVillaDevices.binding.listOne.smoothScrollToPosition(fragmentCreateVillaDevices.villaActivity.location.getLocation_doors().size());
                // Actions are re-enabled only after the adapter has been notified.
                fragmentCreateVillaDevices.actionEnabled = true;
                return;
            case 1:
                fragmentCreateVillaDevices.monitorsAdapter.notifyItemInserted(fragmentCreateVillaDevices.villaActivity.location.getLocation_monitors().size() - 1);
                fragmentCreateVillaDevices.binding.listTwo.smoothScrollToPosition(fragmentCreateVillaDevices.villaActivity.location.getLocation_monitors().size());
                fragmentCreateVillaDevices.actionEnabled = true;
                return;
            case 2:
                TextView textView = fragmentCreateVillaDevices.titleText;
                // titleText may be null; then nothing changes and actionEnabled is left as it is.
                if (textView != null) {
                    textView.setText(fragmentCreateVillaDevices.activity.getResources().getString(R.string.configure_villa_device));
                    return;
                }
                return;
            case 3:
                fragmentCreateVillaDevices.actionEnabled = true;
                // The error snackbar uses the issue string and the error colour, and actions are
                // re-enabled first.
                String string = fragmentCreateVillaDevices.requireContext().getString(R.string.issue);
                fragmentCreateVillaDevices.villaActivity.showSnackbar(fragmentCreateVillaDevices.activity.getColor(R.color.error), string);
                return;
            case 4:
                fragmentCreateVillaDevices.actionEnabled = true;
                fragmentCreateVillaDevices.villaActivity.dismissSnackbar();
                return;
            case 5:
                Dialog dialog = fragmentCreateVillaDevices.progressDialog;
                // Any dialog still showing is dismissed before the field is replaced, so the old
                // one is not left on screen without a reference.
                if (dialog != null && dialog.isShowing()) {
                    fragmentCreateVillaDevices.progressDialog.dismiss();
                }
                Dialog dialog2 = new Dialog(fragmentCreateVillaDevices.activity);
                fragmentCreateVillaDevices.progressDialog = dialog2;
                dialog2.requestWindowFeature(1);
                fragmentCreateVillaDevices.progressDialog.setCanceledOnTouchOutside(false);
                // The dim colour with alpha 200 of 255 becomes the window background, so the
                // screen behind stays partly visible.
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(fragmentCreateVillaDevices.activity, R.color.dim));
                colorDrawable.setAlpha(200);
                fragmentCreateVillaDevices.progressDialog.setContentView(R.layout.dialog_progress_diafon_box);
                // getWindow can return null; in that case the dialog keeps its default size and
                // background.
                if (fragmentCreateVillaDevices.progressDialog.getWindow() != null) {
                    fragmentCreateVillaDevices.progressDialog.getWindow().setLayout(-1, -1);
                    fragmentCreateVillaDevices.progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
                }
                TextInputLayout textInputLayout = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.password_progress);
                TextInputLayout textInputLayout2 = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.password_repeat_progress);
                TextView textView2 = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.input_password_progress);
                TextView textView3 = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.input_password_repeat_progress);
                Button button = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.closeButton);
                Button button2 = fragmentCreateVillaDevices.progressDialog.findViewById(R.id.enterButton);
                // The close button gets VillaDeviceDialogClickListener kind 0. The enter button
                // gets a DiafonBoxClickListener of kind 8, which receives both password text views
                // and their layouts.
                VillaDeviceDialogClickListener villaDeviceDialogClickListener = new VillaDeviceDialogClickListener(fragmentCreateVillaDevices, 0);
                button.setOnClickListener(villaDeviceDialogClickListener);
                button2.setOnClickListener(new DiafonBoxClickListener(fragmentCreateVillaDevices, textView2, textView3, textInputLayout, textInputLayout2, 8));
                // The dialog is shown only after both buttons have their listeners.
                fragmentCreateVillaDevices.progressDialog.show();
                return;
            default:
                fragmentCreateVillaDevices.actionEnabled = true;
                return;
        }
    }
}
