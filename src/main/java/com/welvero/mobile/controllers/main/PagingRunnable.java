/*
 * Runnable for a FragmentLocations: kind 0 sets up the location pages, and any other kind moves on
 * through a door pass sequence. The sequence uses doorPassIndex and doorPassModels, both held in
 * the fragment. While the index is below the list size the next pass is sent, otherwise the
 * results are shown.
 */
package com.welvero.mobile.controllers.main;

public final class PagingRunnable implements Runnable {
    public final int kind;
    public final FragmentLocations locations;

    public PagingRunnable(FragmentLocations fragmentLocations, int i) {
        this.kind = i;
        this.locations = fragmentLocations;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.locations.setupLocationPages();
                return;
            case 1:
                FragmentLocations fragmentLocations = this.locations;
                // For example, with three models an index of 3 shows the results, and an empty
                // list shows them at once.
                if (fragmentLocations.doorPassIndex < fragmentLocations.doorPassModels.size()) {
                    fragmentLocations.sendNextDoorPass();
                    return;
                } else {
                    fragmentLocations.showDoorPassResults();
                    return;
                }
            default:
                FragmentLocations fragmentLocations2 = this.locations;
                if (fragmentLocations2.doorPassIndex < fragmentLocations2.doorPassModels.size()) {
                    fragmentLocations2.sendNextDoorPass();
                    return;
                } else {
                    fragmentLocations2.showDoorPassResults();
                    return;
                }
        }
    }
}
