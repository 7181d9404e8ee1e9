/*
 * Re-enables submission on an edit-room screen when a dialog closes. Both branches set canSubmit
 * to true, so any caseId and any kind of dismissal, including a cancel, has the same effect.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.content.DialogInterface;

public final class EditRoomDismissListener implements DialogInterface.OnDismissListener {
    public final int caseId;
    public final ActivityDiafonBoxEditRoom room;

    public EditRoomDismissListener(ActivityDiafonBoxEditRoom room, int caseId) {
        this.caseId = caseId;
        this.room = room;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (caseId) {
            case 0: {
                room.canSubmit = true;
                break;
            }
            default: {
                room.canSubmit = true;
                break;
            }
        }
    }
}
