/*
 * Handles a menu item click by asking an answered intercom camera screen to open a door, chosen by
 * a mode fixed at construction.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

public final class DoorMenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Selects the door: 0 maps to openDoor(1), and any other value, such as 1 or 5, maps to
     * openDoor(2).
     */
    public final int mode;
    public final ActivityDoorInternalCameraAnswered activity;

    public DoorMenuClickListener(ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered, int mode) {
        this.mode = mode;
        this.activity = activityDoorInternalCameraAnswered;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered = this.activity;
        switch (this.mode) {
            case 0:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered2 = ActivityDoorInternalCameraAnswered.current;
                activityDoorInternalCameraAnswered.openDoor(1);
                // Returning false leaves the click unconsumed, so Android's usual menu handling
                // still runs after the door request.
                return false;
            default:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered3 = ActivityDoorInternalCameraAnswered.current;
                activityDoorInternalCameraAnswered.openDoor(2);
                return false;
        }
    }
}
