/*
 * Opens door 1 or door 2 on the connected activity when a menu item is clicked, depending on the
 * mode fixed at construction.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

/** Listener delle voci di menu di apertura porta di ActivityDIAFONBOXConnected. */
public final class DiafonboxMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final int mode;     // 0: door1, altrimenti door2
    public final ActivityDIAFONBOXConnected activity;

    public DiafonboxMenuClickListener(ActivityDIAFONBOXConnected activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        if (mode == 0) {
            activity.openDoor(1);
        } else {
            activity.openDoor(2);
        }
        // Returning false leaves the click unconsumed, so Android may still run the item's other
        // handling.
        return false;
    }
}
