/*
 * Closes the MAC-entry dialogs of four vertical-site fragments, with the variant choosing which
 * fragment class the stored Fragment is cast to. Every branch plays the shared dim animation on
 * the tapped view and dismisses that fragment's dialog. Each branch also sets the fragment's gate
 * flag back to true and clears its MAC string. The variant must match the fragment type, or the
 * cast throws ClassCastException on click.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.utils.MyUtils;

public final class FragmentActionClickListener implements View.OnClickListener {

    public final int variant;
    public final Fragment fragment;

    public FragmentActionClickListener(int variant, Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {

        switch ( this.variant ) {

            // Variant 0 expects FragmentCreateVertSiteDoors, variant 1 the guards creation
            // fragment, variant 2 the doors update fragment, and any other value the guards update
            // fragment.
            case 0: {
                FragmentCreateVertSiteDoors createVertSiteDoors = ((FragmentCreateVertSiteDoors) this.fragment);
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                createVertSiteDoors.dialog.dismiss();
                createVertSiteDoors.currentMac = "";
                createVertSiteDoors.ready = true;
                break;
            }

            case 1: {
                FragmentCreateVertSiteGuards createVertSiteGuards = ((FragmentCreateVertSiteGuards) this.fragment);
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                createVertSiteGuards.dialog.dismiss();
                createVertSiteGuards.ready = true;
                createVertSiteGuards.currentMac = "";
                break;
            }

            // The update fragments call the gate flag enabled or canSubmit and the MAC field
            // pendingMac. ResetFlagDismissListener variants 2 and 3 set the same two flags when
            // their dialogs close.
            case 2: {
                FragmentUpdateVertSiteDoors updateVertSiteDoors = ((FragmentUpdateVertSiteDoors) this.fragment);
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                updateVertSiteDoors.dialog.dismiss();
                updateVertSiteDoors.enabled = true;
                updateVertSiteDoors.pendingMac = "";
                break;
            }

            default: {
                FragmentUpdateVertSiteGuards updateVertSiteGuards = ((FragmentUpdateVertSiteGuards) this.fragment);
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                updateVertSiteGuards.dialog.dismiss();
                updateVertSiteGuards.canSubmit = true;
                updateVertSiteGuards.pendingMac = "";
                break;
            }
        }
    }
}
