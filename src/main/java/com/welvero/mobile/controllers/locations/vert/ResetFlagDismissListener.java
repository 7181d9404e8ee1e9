/*
 * Sets a boolean gate on the screen behind a dialog back to true whenever that dialog is
 * dismissed. Because the target is untyped, the variant decides its class. Adapter targets reach
 * the flag through their detail or fragment field, while fragment targets are set directly.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.content.DialogInterface;

public final class ResetFlagDismissListener implements DialogInterface.OnDismissListener {

    public final int variant;
    public final Object target;

    public ResetFlagDismissListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // variant picks the owner whose flag is reset once the dialog closes
        switch ( this.variant ) {

            // Variants 0 and 1 both reset the clickable flag of FragmentUpdateVertBlockDetail, one
            // through the doors adapter and one through the rooms adapter.
            case 0: {
                ((FragmentUpdateVertBlockDetail.DoorsAdapter) this.target).detail.clickable = true;
                break;
            }

            case 1: {
                ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.target).detail.clickable = true;
                break;
            }

            case 2: {
                ((FragmentUpdateVertSiteDoors.DoorsAdapter) this.target).fragment.enabled = true;
                break;
            }

            case 3: {
                ((FragmentUpdateVertSiteGuards.GuardsAdapter) this.target).fragment.canSubmit = true;
                break;
            }

            case 4: {
                ((FragmentCreateVertBlockDetail) this.target).actionEnabled = true;
                break;
            }

            // Variant 5 and any other unlisted value expect the block detail fragment itself as
            // the target.
            default: {
                ((FragmentUpdateVertBlockDetail) this.target).clickable = true;
                break;
            }
        }
    }
}
