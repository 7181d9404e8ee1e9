/*
 * Click handler for the site-doors dialog that closes the dialog and returns the activity to
 * fragment 1.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

public final class SiteDoorsClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentUpdateVertSiteDoors doors;
    public final Dialog dialog;

    public SiteDoorsClickListener(FragmentUpdateVertSiteDoors doors, Dialog dialog, int mode) {
        this.mode = mode;
        this.doors = doors;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Only mode 0 copies the edited doors into the activity's location model before
            // switching fragments. Any other mode discards them.
            case 0:
                // Keyboards are hidden before the dialog closes.
                doors.adapter.hideKeyboards();
                dialog.dismiss();
                doors.activity.location.setLocation_site_doors(doors.doors);
                doors.activity.showFragment(1);
                return;
            default:
                dialog.dismiss();
                doors.activity.showFragment(1);
        }
    }
}
