/*
 * Turns a villa screen's input back on once a dialog it opened is dismissed. The constructor
 * stores the owner and a kind code, and onDismiss casts the owner by that code and resets its
 * click flag or cards.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.content.DialogInterface;

public final class VillaDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public VillaDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The kind must match the target's type, or the cast throws ClassCastException when the
        // dialog closes.
        switch (kind) {
            case 0:
                ((FragmentUpdateVillaDevices.DoorsAdapter) this.target).fragment.clickEnabled = true;
                return;
            case 1:
                ((FragmentUpdateVillaDevices.MonitorsAdapter) this.target).fragment.clickEnabled = true;
                return;
            case 2:
                ((FragmentCreateVillaDevices) this.target).actionEnabled = true;
                return;
            case 3:
                ((FragmentUpdateVillaDevices) this.target).clickEnabled = true;
                return;
            // Every kind other than 0 to 3 is handled as the properties screen.
            default: {
                FragmentUpdateVillaProperties properties = (FragmentUpdateVillaProperties) this.target;
                properties.binding.cardConfirm.setClickable(true);
                properties.binding.cardDelete.setClickable(true);
                return;
            }
        }
    }
}
