/*
 * Tests whether a device object carries the long id captured at construction, with the integer
 * kind choosing which device class the tested object is cast to and which getter supplies its id.
 * Kinds 0, 3, 6, 7, 9, 10, 11, 14 and every unlisted value read KNXModelDevice.getId(), kinds 1,
 * 2, 4, 8, 12 and 13 read RFModelDevice.getId(), and kinds 5 and 15 read
 * RELAYModelDevice.getDeviceId().
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Matches a KNX, RF or RELAY device by a fixed device id; {@code kind} selects the device type.
 */
public final class DeviceIdMatchPredicate implements Predicate<Object> {

    /**
     * Must agree with the runtime class of every tested item, because a kind naming the wrong
     * class makes test throw ClassCastException instead of returning false.
     */
    public final int kind;

    public final long deviceId;

    /**
     * Arguments run id first and kind second, the reverse of the field order, and both are
     * numeric, so check the order at each call site.
     */
    public DeviceIdMatchPredicate(long deviceId, int kind) {
        this.kind = kind;
        this.deviceId = deviceId;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int kind = this.kind;
        long deviceId = this.deviceId;
        switch (kind) {
            case 0: {
                ArrayList monitors = MonitorUtil.monitors;
                // Example: with deviceId 42 and kind 0, a KNX device whose getId() gives 42
                // matches and one giving 41 does not.
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 1: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 2: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 3: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 4: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 5: {
                ArrayList monitors = MonitorUtil.monitors;
                // RELAY devices are matched on getDeviceId() rather than getId(), so the same id
                // value is compared against a different field than in the KNX and RF branches.
                return ((RELAYModelDevice) item).getDeviceId() == deviceId;
            }
            case 6: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 7: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 8: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 9: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 10: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 11: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 12: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 13: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RFModelDevice) item).getId() == deviceId;
            }
            case 14: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
            case 15: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((RELAYModelDevice) item).getDeviceId() == deviceId;
            }
            // Any kind above 15 or below 0 falls back to the KNX comparison.
            default: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((KNXModelDevice) item).getId() == deviceId;
            }
        }
    }
}
