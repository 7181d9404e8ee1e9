/*
 * Click listener that closes the dialog it holds on every click, whatever kind it was built with.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 read a static field of the create or update screen before dismissing; any
        // other kind just dismisses.
        switch (this.kind) {
            case 0:
                int i = ActivityCreateVillaLocation.defaultValue;
                this.dialog.dismiss();
                break;
            case 1:
                int i2 = ActivityUpdateVillaLocation.defaultValue;
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
