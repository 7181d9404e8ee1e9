/*
 * Makes the dialog's two buttons clickable again whenever it is dismissed, undoing the lock
 * ButtonClickHandler sets, so they respond when the dialog is shown again.
 */
package com.welvero.mobile.controllers.menu;

import android.content.DialogInterface;
import android.widget.Button;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Button okButton;
    public final Button cancelButton;

    public DialogDismissListener(Button okButton, Button cancelButton) {
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        okButton.setClickable(true);
        cancelButton.setClickable(true);
    }
}
