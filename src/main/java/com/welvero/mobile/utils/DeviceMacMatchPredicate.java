/*
 * Tests whether a tested item's MAC equals the MAC of the location device captured at
 * construction. Kind 0 treats the item as a MyLocationDeviceModel and reads getMac(), while any
 * other kind treats it as a MonitorModel and reads getMacAddress().
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Matches a location device or monitor by the MAC address of a fixed device.
 */
public final class DeviceMacMatchPredicate implements Predicate {

    public final int kind;

    public final MyLocationDeviceModel device;

    public DeviceMacMatchPredicate(MyLocationDeviceModel device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int kind = this.kind;
        MyLocationDeviceModel device = this.device;
        switch (kind) {
            case 0: {
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                // equals is called on the tested item's MAC, so that side must be non-null, while
                // a null captured MAC just makes the test false.
                return ((MyLocationDeviceModel) item).getMac().equals(device.getMac());
            }
            default: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(device.getMac());
            }
        }
    }
}
