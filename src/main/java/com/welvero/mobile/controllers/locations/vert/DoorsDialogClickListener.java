/*
 * Handles the buttons of the doors dialog in site creation, where both variants dismiss the dialog
 * and bring the location activity back to fragment 2.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

public final class DoorsDialogClickListener implements View.OnClickListener {

    public final int variant;
    public final FragmentCreateVertSiteDoors doors;
    public final Dialog dialog;

    public DoorsDialogClickListener(FragmentCreateVertSiteDoors doors, Dialog dialog, int variant) {
        this.variant = variant;
        this.doors = doors;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch ( this.variant ) {

            // Variant 0 hides the keyboard, then writes the fragment's doors list onto the
            // location model before switching, so the dialog's edits are kept. The default variant
            // leaves the model unchanged.
            case 0: {
                doors.adapter.hideKeyboard();
                dialog.dismiss();
                doors.locationActivity.location.setLocation_site_doors(doors.doors);
                doors.locationActivity.showFragment(2);
                break;
            }

            default: {
                dialog.dismiss();
                doors.locationActivity.showFragment(2);
                break;
            }
        }
    }
}
