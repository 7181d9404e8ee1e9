/*
 * Runnable that acts on a FragmentLocations for one device string, chosen by kind. Kind 0 looks up
 * the monitor for that string, shows its KNX, RF or relay devices and sets a staggered grid on the
 * recycler view the fragment keeps for that string. Kind 1 opens ActivityAlarmLogs with the string
 * as the "mac" extra. Any other kind shows a green snackbar for a non-empty string and dismisses
 * the snackbar for an empty one.
 */
package com.welvero.mobile.controllers.main;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.utils.MonitorUtil;

public final class MonitorRunnable implements Runnable {
    public final int kind;
    public final FragmentLocations locations;
    public final String mac;

    public MonitorRunnable(FragmentLocations fragmentLocations, String str, int i) {
        this.kind = i;
        this.locations = fragmentLocations;
        this.mac = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentLocations fragmentLocations = this.locations;
                String str = this.mac;
                // An empty string or an unknown monitor leaves the screen as it is. This branch
                // and the last one call isEmpty, so a null string throws a NullPointerException.
                if (!str.isEmpty()) {
                    MonitorModel monitor = MonitorUtil.getMonitor(str);
                    if (monitor != null) {
                        RecyclerView recyclerView = (RecyclerView) fragmentLocations.recyclerViewsByMac.get(str);
                        // a single device gets one column, otherwise two
                        int spanCount = 2;
                        // Only the first supported type is used, checked in the order KNX, RF,
                        // relay. For example, a KNX database with one device gives one column and
                        // one with three devices gives two.
                        if (monitor.isKnxSupported()) {
                            if (monitor.getKnxDb().getDeviceList().size() <= 1) {
                                spanCount = 1;
                            }
                            fragmentLocations.showKnxDevices(str);
                        } else if (monitor.isRfSupported()) {
                            if (monitor.getRfDb().getDeviceList().size() <= 1) {
                                spanCount = 1;
                            }
                            fragmentLocations.showRfDevices(str);
                        } else if (monitor.isRelaySupported()) {
                            if (monitor.getRelayDb().getDeviceList().size() <= 1) {
                                spanCount = 1;
                            }
                            fragmentLocations.showRelayDevices(str);
                        }
                        // If the monitor supports none of the three types, no devices are shown
                        // and spanCount stays at 2, but the layout manager is still built.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount);
                        // When the fragment has no recycler view for this string, only the layout
                        // step is skipped; the devices were already shown above.
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(staggeredGridLayoutManager);
                        }
                    }
                }
                return;
            case 1:
                FragmentLocations fragmentLocations2 = this.locations;
                android.content.Intent intent = new android.content.Intent(fragmentLocations2.activity, ActivityAlarmLogs.class);
                intent.putExtra("mac", this.mac);
                fragmentLocations2.startActivity(intent);
                return;
            default:
                FragmentLocations fragmentLocations3 = this.locations;
                String str2 = this.mac;
                if (!str2.isEmpty()) {
                    // The string itself is passed to the snackbar along with the green colour and
                    // 0.
                    fragmentLocations3.showSnackbar(fragmentLocations3.activity.getColor(R.color.colorTw_Green_2), 0, str2);
                    return;
                } else {
                    fragmentLocations3.dismissSnackbar();
                    return;
                }
        }
    }
}
