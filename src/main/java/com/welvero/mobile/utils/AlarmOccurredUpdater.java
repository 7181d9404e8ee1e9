/*
 * Consumer applied to a MonitorModel that edits its occurred-alarm list around one alarm model and
 * reports through the shared AtomicBoolean whether the list changed. Mode 0 appends the alarm
 * unless an entry with the same zone id is already listed. Any other mode removes entries,
 * matching by zone id or, for some alarms, through an IndoorDeviceFilter.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class AlarmOccurredUpdater implements Consumer<Object> {
    public final AlarmOccurredSuspendedModel model;
    public final AtomicBoolean changed;
    public final int mode;

    public AlarmOccurredUpdater(AlarmOccurredSuspendedModel model, AtomicBoolean changed, int mode) {
        this.mode = mode;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public void accept(Object object) {
        switch (mode) {
            case 0:
                // A null list is replaced by a new empty list, so the add below can proceed and
                // the new list is stored back on the model.
                final ArrayList<AlarmOccurredSuspendedModel> alarmList =
                        ((MonitorModel) object).getAlarmOccurredList() == null
                                ? new ArrayList<>()
                                : ((MonitorModel) object).getAlarmOccurredList();
                // add the alarm only when no alarm of the same zone is already listed
                if (alarmList.stream().filter(new AlarmZoneMatcher(model, 0)).findAny()
                        .orElse(null) == null) {
                    alarmList.add(model);
                    ((MonitorModel) object).setAlarmOccurredList(alarmList);
                    // The flag is set only here; when the zone is already listed it keeps whatever
                    // value it already held.
                    changed.set(true);
                }
                break;
            case 1:
            default:
                final ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList =
                        ((MonitorModel) object).getAlarmOccurredList();
                if (alarmOccurredList != null) {
                    final int zoneType = model.getZoneType();
                    final int zoneId = model.getZoneId();
                    // removeIf returns whether anything was removed, and that becomes the flag.
                    // Example: zone id 4 with zone type 0 removes every entry with zone id 4,
                    // while zone id -1 or zone type 1 removes through IndoorDeviceFilter(25)
                    // instead.
                    changed.set(zoneId != -1 && zoneType != 1 ?
                                    alarmOccurredList
                                            .removeIf(new AlarmZoneMatcher(model, 1)) :
                                    alarmOccurredList
                                            .removeIf(new IndoorDeviceFilter(25)));
                    ((MonitorModel) object).setAlarmOccurredList(alarmOccurredList);
                } else {
                    // With no list nothing can be removed, so the flag is reset to false.
                    changed.set(false);
                }
                break;
        }
    }
}
