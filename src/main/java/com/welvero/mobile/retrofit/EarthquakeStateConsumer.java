/*
 * Runs one of two callbacks, chosen by which constructor was used and recorded in kind. Kind 0
 * copies an earthquake's read state onto the list entry at index. Kind 1 clears a shared
 * AtomicBoolean when a monitor model has no alarm entry accepted by a ZoneIdMatcher built from
 * index. The target field holds the list or the flag, to match kind.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.EarthquakeModel;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.ZoneIdMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class EarthquakeStateConsumer implements Consumer {
    public final int index;
    public final int kind;
    /**
     * Holds the ArrayList for kind 0 or the AtomicBoolean for kind 1; accept casts it by kind, so
     * the two must stay paired.
     */
    public final Serializable target;

    public EarthquakeStateConsumer(ArrayList arrayList, int index) {
        this.kind = 0;
        this.target = arrayList;
        this.index = index;
    }

    public EarthquakeStateConsumer(int index, AtomicBoolean atomicBoolean) {
        this.kind = 1;
        this.index = index;
        this.target = atomicBoolean;
    }

    @Override
    public final void accept(Object obj) {
        Serializable target = this.target;
        int index = this.index;
        switch (this.kind) {
            case 0:
                ((EarthquakeModel) ((ArrayList) target).get(index)).setRead(((EarthquakeModel) obj).isRead());
                return;
            default:
                MonitorModel monitorModel = (MonitorModel) obj;
                ArrayList list = MonitorUtil.list;
                ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList = monitorModel.getAlarmOccurredList();
                boolean found = true;
                // A null alarm list is treated as empty, so no entry is found and the flag is
                // cleared.
                if ((alarmOccurredList == null ? new ArrayList() : monitorModel.getAlarmOccurredList()).stream().filter(new ZoneIdMatcher(index)).findAny().orElse(null) == null) {
                    found = false;
                }
                // The flag is only ever set to false here, never back to true, so one miss across
                // several calls leaves it false.
                if (!found) {
                    ((AtomicBoolean) target).set(false);
                }
                return;
        }
    }
}
