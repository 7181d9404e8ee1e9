/*
 * Re-enables submission on the smart edit screen once a dialog closes, by setting the activity's
 * canSubmit flag.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.content.DialogInterface;

public final class SmartEditDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityDiafonBoxSmartEdit activity;
    public final int mode;

    public SmartEditDismissListener(ActivityDiafonBoxSmartEdit activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Both branches set the same flag, so mode has no effect on the outcome.
        switch (mode) {
            case 0 -> activity.canSubmit = true;
            default -> activity.canSubmit = true;
        }
    }
}
