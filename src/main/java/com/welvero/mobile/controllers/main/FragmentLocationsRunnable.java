package com.welvero.mobile.controllers.main;

// After a door answered (2) or timed out (1): the next door gets the password, or the results are shown
public final class FragmentLocationsRunnable implements Runnable {
    public final FragmentLocations locations;
    public final int mode;

    public FragmentLocationsRunnable(FragmentLocations locations, int mode) {
        this.locations = locations;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (locations.doorPassIndex < locations.doorPassModels.size()) locations.sendNextDoorPass();
        else locations.showDoorPassResults();
    }
}
