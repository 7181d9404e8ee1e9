/*
 * Handles the buttons of the guards dialog in site creation, where both variants dismiss the
 * dialog and bring the location activity back to fragment 2.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

public final class GuardsDialogClickListener implements View.OnClickListener {

    public final int variant;
    public final FragmentCreateVertSiteGuards guards;
    public final Dialog dialog;

    public GuardsDialogClickListener(FragmentCreateVertSiteGuards guards, Dialog dialog, int variant) {
        this.variant = variant;
        this.guards = guards;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch ( this.variant ) {

            // Variant 0 hides the keyboard, then writes the fragment's guards list onto the
            // location model before switching, so the dialog's edits are kept. The default variant
            // leaves the model unchanged.
            case 0: {
                guards.adapter.hideKeyboard();
                dialog.dismiss();
                guards.locationActivity.location.setLocation_site_guards(guards.guards);
                guards.locationActivity.showFragment(2);
                break;
            }

            default: {
                dialog.dismiss();
                guards.locationActivity.showFragment(2);
                break;
            }
        }
    }
}
