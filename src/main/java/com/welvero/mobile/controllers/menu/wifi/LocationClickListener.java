/*
 * Handles clicks for two buttons of the location step and tells them apart by the action code.
 * Code 0 opens the system details screen for this app, and any other code opens the system
 * location source settings. Both branches play the shared click animation first.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class LocationClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentLocation location;

    public LocationClickListener(FragmentLocation fragmentLocation, int i) {
        this.action = i;
        this.location = fragmentLocation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                FragmentLocation fragmentLocation = this.location;
                v.startAnimation(MyUtils.getInstance().animation);
                // Uri.fromParts builds a package:<name> URI, which tells the details screen which
                // app to show.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", fragmentLocation.activity.getPackageName(), null));
                intent.addFlags(268435456);
                fragmentLocation.startActivity(intent);
                return;
            default:
                FragmentLocation fragmentLocation2 = this.location;
                v.startAnimation(MyUtils.getInstance().animation);
                // Unlike case 0, this intent gets no extra flags and no data URI.
                fragmentLocation2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }
}
