/*
 * Predicate that keeps the devices on the gateway of the held ActivityDiafonBoxSmartEdit that also
 * have one smart type. The activity's gatewayMac is read on every test, so a change to it affects
 * later calls.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

import java.util.function.Predicate;

public final class DeviceTypeFilter implements Predicate<Object> {

    public final int kind;
    public final ActivityDiafonBoxSmartEdit activity;

    public DeviceTypeFilter(ActivityDiafonBoxSmartEdit activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Matches devices of the activity's gateway: smart door for kind 0, smart monitor otherwise
    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        ActivityDiafonBoxSmartEdit activity = this.activity;
        // Any element that is not a MyLocationDeviceModel throws ClassCastException here.
        MyLocationDeviceModel deviceModel = (MyLocationDeviceModel) obj;
        boolean z = false;
        switch (i) {
            case 0: {
                int position = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                // Both the MAC and the type must match, and the type is compared with the enum
                // constant's name string. For example, a device on this gateway typed as smart
                // monitor passes kind 1 but fails kind 0.
                if (deviceModel.getMac().equals(activity.gatewayMac) && deviceModel.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    z = true;
                }
                return z;
            }
            default: {
                int position = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                if (deviceModel.getMac().equals(activity.gatewayMac) && deviceModel.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                    z = true;
                }
                return z;
            }
        }
    }
}
