/*
 * Closes the held dialog when the view it is attached to is clicked. The mode number only chooses
 * between cancel() and dismiss().
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only modes 2 and 8 cancel. Every other mode dismisses, including values outside 0 to 15,
        // which reach the default branch, so mode 5 and mode 99 behave alike.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                // Unlike dismiss(), cancel() also notifies any cancel listener registered on the
                // dialog before the dialog closes.
                dialog.cancel();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.cancel();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 13:
                dialog.dismiss();
                return;
            case 14:
                dialog.dismiss();
                return;
            case 15:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
