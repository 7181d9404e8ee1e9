/*
 * Consumer that stores one list on a MonitorModel, with the mode choosing the target: mode 0 sets
 * the alarm's log list, mode 1 the alarm's zone list, and any other mode the occurred-alarm list.
 * Mode 1 also sets the monitor state to 2 when none of relay, RF or KNX is supported.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class MonitorListUpdater implements Consumer<Object> {
    public final ArrayList eventLogList;
    public final int mode;

    public MonitorListUpdater(ArrayList eventLogList, int mode) {
        this.mode = mode;
        this.eventLogList = eventLogList;
    }

    @Override
    public void accept(Object object) {
        switch (mode) {
            case 0:
                ((MonitorModel) object).getAlarm().setLogList(eventLogList);
                break;
            case 1:
                final MonitorAlarmModel monitorAlarmModel =
                        ((MonitorModel) object).getAlarm();
                // The zone list is written only when an alarm exists; the support check below runs
                // either way.
                if (monitorAlarmModel != null) {
                    monitorAlarmModel.setZoneList(eventLogList);
                    ((MonitorModel) object).setAlarm(monitorAlarmModel);
                }

                final boolean dataPresent = ((MonitorModel) object).isRelaySupported()
                        || ((MonitorModel) object).isRfSupported()
                        || ((MonitorModel) object).isKnxSupported();

                // A monitor already in state 2 is left as is, and any supported device type keeps
                // the current state.
                if (((MonitorModel) object).getMonitorState() != 2 && !dataPresent) {
                    ((MonitorModel) object).setMonitorState(2);
                }
                break;
            case 2:
            default:
                ((MonitorModel) object).setAlarmOccurredList(eventLogList);
                break;
        }
    }
}
