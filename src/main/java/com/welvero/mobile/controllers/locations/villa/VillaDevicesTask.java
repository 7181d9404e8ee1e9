/*
 * Performs one UI action for FragmentUpdateVillaDevices, chosen by kind, and is meant to run on
 * the main thread. Kinds 0 and 1 show a door or monitor just appended to the location's lists and
 * scroll to it. Kind 2 shows an error snackbar, 3 dismisses the snackbar, 4 writes the
 * countdown-expired text, and 5 and 6 only re-enable taps. Any other kind rebuilds the monitor
 * dialog with two inputs. Every kind except 4 and the dialog case sets clickEnabled back to true
 * so the fragment accepts taps again.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.controllers.locations.diafonbox.DiafonBoxClickListener;

public final class VillaDevicesTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 6 opens the monitor dialog.
     */
    public final int kind;
    public final FragmentUpdateVillaDevices fragment;

    public VillaDevicesTask(FragmentUpdateVillaDevices villaDevices, int kind) {
        this.kind = kind;
        this.fragment = villaDevices;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // a door was added: show it and scroll to it
                FragmentUpdateVillaDevices devices = fragment;
                // The new door is the last element, so its position is size minus 1; with 3 doors
                // that is position 2.
                devices.doorsAdapter.notifyItemInserted(devices.villaActivity.location.getLocation_doors().size() - 1);
                devices.binding.listOne.smoothScrollToPosition(devices.villaActivity.location.getLocation_doors().size());
                devices.clickEnabled = true;
                return;
            }
            case 1: {
                // a monitor was added: show it and scroll to it
                FragmentUpdateVillaDevices devices = fragment;
                // Same as the door case: the new monitor sits at the last index of the location's
                // monitor list.
                devices.monitorsAdapter.notifyItemInserted(devices.villaActivity.location.getLocation_monitors().size() - 1);
                devices.binding.listTwo.smoothScrollToPosition(devices.villaActivity.location.getLocation_monitors().size());
                devices.clickEnabled = true;
                return;
            }
            case 2: {
                FragmentUpdateVillaDevices devices = fragment;
                devices.clickEnabled = true;
                ActivityUpdateVillaLocation villaActivity = devices.villaActivity;
                // The error message comes from the fragment's context, and the snackbar itself is
                // shown by the parent activity.
                String message = devices.requireContext().getString(R.string.error_try_again);
                villaActivity.showSnackbar(devices.activity.getColor(R.color.red_error), message);
                return;
            }
            case 3: {
                FragmentUpdateVillaDevices devices = fragment;
                devices.clickEnabled = true;
                devices.villaActivity.dismissSnackbar();
                return;
            }
            case 4: {
                FragmentUpdateVillaDevices devices = fragment;
                TextView messageView = devices.messageView;
                // The message view may not exist, for example when no countdown dialog is open, so
                // it is updated only if present.
                if (messageView != null) {
                    messageView.setText(devices.activity.getResources().getString(R.string.countdown_expired));
                }
                return;
            }
            // Kinds 5 and 6 do the same thing.
            case 5:
                fragment.clickEnabled = true;
                return;
            case 6:
                fragment.clickEnabled = true;
                return;
            default: {
                FragmentUpdateVillaDevices devices = fragment;
                Dialog monitorDialog = devices.monitorDialog;
                // Any open monitor dialog is dismissed first so only one is on screen.
                if (monitorDialog != null && monitorDialog.isShowing()) {
                    devices.monitorDialog.dismiss();
                }
                devices.monitorDialog = new Dialog(devices.activity);
                // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
                devices.monitorDialog.requestWindowFeature(1);
                devices.monitorDialog.setCanceledOnTouchOutside(false);
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(devices.activity, R.color.black_text));
                // Alpha 200 out of 255 makes the black backdrop partly see-through.
                drawable.setAlpha(200);
                devices.monitorDialog.setContentView(R.layout.dialog_device_two_inputs);
                if (devices.monitorDialog.getWindow() != null) {
                    // -1 is MATCH_PARENT, so the dialog window fills the screen.
                    devices.monitorDialog.getWindow().setLayout(-1, -1);
                    devices.monitorDialog.getWindow().setBackgroundDrawable(drawable);
                }
                TextInputLayout firstLayout = devices.monitorDialog.findViewById(R.id.dialogFirstInputLayout);
                TextInputLayout secondLayout = devices.monitorDialog.findViewById(R.id.dialogSecondInputLayout);
                TextView firstText = devices.monitorDialog.findViewById(R.id.dialogFirstText);
                TextView secondText = devices.monitorDialog.findViewById(R.id.dialogSecondText);
                Button cancelButton = devices.monitorDialog.findViewById(R.id.dialogCancelButton);
                Button confirmButton = devices.monitorDialog.findViewById(R.id.dialogConfirmButton);
                // Cancel goes to VillaDevicesClickListener mode 2. Confirm goes to
                // DiafonBoxClickListener mode 9, which receives both text fields and their layouts
                // to read and mark the inputs.
                cancelButton.setOnClickListener(new VillaDevicesClickListener(devices, 2));
                confirmButton.setOnClickListener(new DiafonBoxClickListener(devices, firstText, secondText,
                        firstLayout, secondLayout, 9));
                devices.monitorDialog.show();
                return;
            }
        }
    }
}
