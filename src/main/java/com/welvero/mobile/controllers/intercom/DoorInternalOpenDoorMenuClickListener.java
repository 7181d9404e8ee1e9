package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

public final class DoorInternalOpenDoorMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    public final ActivityDoorInternalCameraConnected activity;

    public DoorInternalOpenDoorMenuClickListener(ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected, int i) {
        this.mode = i;
        this.activity = activityDoorInternalCameraConnected;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.mode;
        ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected = this.activity;
        switch (i) {
            case 0:
                ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected2 = ActivityDoorInternalCameraConnected.activeInstance;
                activityDoorInternalCameraConnected.openDoor(1);
                return false;
            default:
                ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected3 = ActivityDoorInternalCameraConnected.activeInstance;
                activityDoorInternalCameraConnected.openDoor(2);
                return false;
        }
    }
}
