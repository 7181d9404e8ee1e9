/*
 * Tests whether an item's MAC equals the MAC address of the MQ monitor captured at construction.
 * Kinds 0 and 1 cast the item to MonitorModel and read getMacAddress(), and any other kind casts
 * it to MyLocationDeviceModel and reads getMac().
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.MqMonitorModel;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Matches a monitor or location device by the MAC address of a fixed MQ monitor.
 */
public final class MqMacMatchPredicate implements Predicate {

    /**
     * Must match the runtime class of each tested item, otherwise the cast in test throws
     * ClassCastException.
     */
    public final int kind;

    public final MqMonitorModel mqMonitor;

    public MqMacMatchPredicate(MqMonitorModel mqMonitor, int kind) {
        this.kind = kind;
        this.mqMonitor = mqMonitor;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int kind = this.kind;
        MqMonitorModel mqMonitorModel = this.mqMonitor;
        switch (kind) {
            case 0: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(mqMonitorModel.getMacAddress());
            }
            case 1: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(mqMonitorModel.getMacAddress());
            }
            default: {
                ArrayList monitors = MonitorUtil.monitors;
                // The comparison is invoked on the item's getMac(), so a null MAC on the item
                // throws, while a null monitor address only makes the test false.
                return ((MyLocationDeviceModel) item).getMac().equals(mqMonitorModel.getMacAddress());
            }
        }
    }
}
