/*
 * Forwards a menu item click to the activity's openDoor, passing 1 when built with kind 0 and 2
 * for any other kind.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

public final class ModeMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final ActivityDoorExternalCameraAnswered activity;

    public ModeMenuClickListener(ActivityDoorExternalCameraAnswered activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        var activity = this.activity;
        // Any kind other than 0, including negative values, falls to the default branch.
        switch (this.kind) {
            case 0:
                activity.openDoor(1);
                break;
            default:
                activity.openDoor(2);
                break;
        }
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }
}
