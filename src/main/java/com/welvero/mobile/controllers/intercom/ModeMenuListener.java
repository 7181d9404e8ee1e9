/*
 * Routes a menu item tap to the given activity's openDoor call, picking the door from a mode fixed
 * at construction.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

public final class ModeMenuListener implements  MenuItem.OnMenuItemClickListener
{
    /**
     * Zero selects door 1; any other value selects door 2.
     */
    public final int mode;
    public final ActivityDoorExternalCameraConnected connected;

    public ModeMenuListener(ActivityDoorExternalCameraConnected activityDoorExternalCameraConnected, int i) {
        this.mode = i;
        this.connected = activityDoorExternalCameraConnected;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // For example, mode 5 falls to the default branch and calls openDoor(2).
        switch (this.mode) {
            case 0:
                ActivityDoorExternalCameraConnected doorExternalCameraConnected = ActivityDoorExternalCameraConnected.activeInstance;
                this.connected.openDoor(1);
                break;
            default:
                ActivityDoorExternalCameraConnected doorExternalCameraConnected2 = ActivityDoorExternalCameraConnected.activeInstance;
                this.connected.openDoor(2);
                break;
        }
        // Returning false tells Android the click was not fully handled, so normal menu processing
        // continues.
        return false;
    }
}
