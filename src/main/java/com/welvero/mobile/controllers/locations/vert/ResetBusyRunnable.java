/*
 * Clears a flag on one of two property fragments when run: action 0 clears the create fragment's
 * initializing flag, and any other value clears the update fragment's adminsLoaded flag.
 */
package com.welvero.mobile.controllers.locations.vert;

import androidx.fragment.app.Fragment;

public final class ResetBusyRunnable implements Runnable {
    public final int action;
    public final Fragment fragment;
    public ResetBusyRunnable(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The fragment's real type must match the action, otherwise this cast throws
                // ClassCastException.
                FragmentCreateVertProperties properties = (FragmentCreateVertProperties) fragment;
                properties.initializing = false;
                break;
            default:
                FragmentUpdateVertProperties prope = (FragmentUpdateVertProperties) fragment;
                prope.adminsLoaded = false;
        }
    }
}
