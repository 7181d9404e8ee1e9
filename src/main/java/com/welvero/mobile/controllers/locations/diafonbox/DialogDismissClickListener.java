/*
 * Click handler that closes the dialog it was built with. Every kind runs the same dismiss call,
 * including any value above 2, so the kind only marks which room or smart screen created it. The
 * tapped view is not used.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int addRoomIndex = ActivityDiafonBoxAddRoom.DEFAULT_INDEX;
                // Dismissing the dialog also fires any dismiss listener set on it.
                dialog.dismiss();
                return;
            case 1:
                int editRoomIndex = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                dialog.dismiss();
                return;
            case 2:
                int smartAddValue = ActivityDiafonBoxSmartAdd.initialValue;
                dialog.dismiss();
                return;
            default:
                int smartEditPosition = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                dialog.dismiss();
                return;
        }
    }
}
