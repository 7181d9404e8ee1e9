package com.welvero.mobile.controllers.main;

import android.content.Intent;

import com.welvero.mobile.models.mylocations.DoorPassModel;

public final class FragmentLocationsSipRunnable implements Runnable {
    public final FragmentLocations locations;
    public final String sip;
    public final int mode;

    public FragmentLocationsSipRunnable(FragmentLocations locations, String sip, int mode) {
        this.locations = locations;
        this.sip = sip;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // the door refused the password: it is marked failed and the next door follows
            locations.handler.removeMessages(250);
            for (Object o : locations.doorPassModels) {
                if (sip.equals(((DoorPassModel) o).getSip())) ((DoorPassModel) o).setResult(0);
            }
            locations.doorPassIndex++;
            new FragmentLocationsRunnable(locations, 0).run();
        } else {
            Intent intent = new Intent(locations.activity, ActivityAlarmLogs.class);
            intent.putExtra("mac", sip);
            locations.startActivity(intent);
        }
    }
}
