/*
 * Consumer that writes one string value into a model, with the type code choosing the target class
 * and field: RF, KNX or relay device fields, or the monitor's home name for type 8. Empty strings
 * fall back to defaults, such as "24" for temperatures and "50" for humidity. Integer fields keep
 * only allowed values and substitute a default otherwise. Type 17 and any unlisted code set a KNX
 * desired temperature.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

import java.util.function.Consumer;

public final class DeviceUpdater implements Consumer<Object> {
    public final int type;
    /**
     * Every branch except type 8 calls a method on this value, so a null value throws
     * NullPointerException there.
     */
    public final String value;

    public DeviceUpdater(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void accept(Object device) {
        switch (type) {
            // Only the exact string "1" turns the device on; anything else, including empty, turns
            // it off.
            case 1:
                ((RFModelDevice) device).setDeviceOn(value.equals("1"));
                break;
            case 3:
                ((RFModelDevice) device).setCurrentTemp(value.isEmpty() ? "24" : value);
                break;
            // Shutter state keeps -1, 0 or 1, and empty or out-of-range input gives -1; for
            // example "2" becomes -1. A non-numeric, non-empty value makes Integer.parseInt throw
            // NumberFormatException.
            case 4:
                ((RFModelDevice) device).setShutterState(
                        !value.isEmpty() &&
                                Integer.parseInt(value) >= -1 &&
                                Integer.parseInt(value) <= 1
                                ? Integer.parseInt(value) : -1);
                break;
            case 6:
                ((KNXModelDevice) device).setShutterState(
                        !value.isEmpty() &&
                                Integer.parseInt(value) >= -1 &&
                                Integer.parseInt(value) <= 1
                                ? Integer.parseInt(value) : -1);
                break;
            case 7:
                ((RFModelDevice) device).setHumidity(value.isEmpty() ? "50" : value);
                break;
            //global
            case 8:
                ((MonitorModel) device).setHomeName(value);
                break;
            case 15:
                // One number drives both on state and level: empty or "0" switches off at level 0,
                // while "40" switches on at level 40.
                final int dimmerValue = value.isEmpty() ? 0 : Integer.parseInt(value);
                ((KNXModelDevice) device).setDeviceOn(dimmerValue > 0);
                ((KNXModelDevice) device).setDimmerCurrentValue(dimmerValue);
                break;
            case 5:
                ((RELAYModelDevice) device).setShutterState(
                        !value.isEmpty() &&
                                Integer.parseInt(value) >= -1 &&
                                Integer.parseInt(value) <= 1
                                ? Integer.parseInt(value) : -1);
                break;
            case 16:
                ((RELAYModelDevice) device).setDeviceOn(value.equals("1"));
                break;
            case 13:
                ((RFModelDevice) device).setDesiredTemp(value.isEmpty() ? "24" : value);
                break;
            // Mode keeps only 0 or 1; for example "3" becomes 0.
            case 14:
                ((RFModelDevice) device).setMode(!value.isEmpty() &&
                        (Integer.parseInt(value) == 1 || Integer.parseInt(value) == 0)
                        ? Integer.parseInt(value)
                        : 0);
                break;
            case 9:
                // A position of 0 or 100 also resets the shutter state to -1; a position such as
                // 50 leaves the state untouched.
                int vx = value.isEmpty() ? 0 : Integer.parseInt(value);
                ((KNXModelDevice) device).setShutterCurrentValue(vx);
                if (vx == 0 || vx == 100) {
                    ((KNXModelDevice) device).setShutterState(-1);
                }
                break;
            case 10:
                ((KNXModelDevice) device).setDeviceOn(value.equals("1"));
                break;
            // Only 100 or 200 are kept; empty or any other number becomes 100.
            case 12:
                ((KNXModelDevice) device).setHcMode(!value.isEmpty() &&
                        (Integer.parseInt(value) == 100 || Integer.parseInt(value) == 200)
                        ? Integer.parseInt(value) : 100);
                break;
            // Fan speed is parsed with no range check, and empty gives 0.
            case 11:
                ((KNXModelDevice) device).setClimateFanSpeed(value.isEmpty() ? 0 : Integer.parseInt(value));
                break;
            case 0:
                ((KNXModelDevice) device).setCurrentTemp(value.isEmpty() ? "24" : value);
                break;
            case 2:
                ((KNXModelDevice) device).setShutterState(
                        !value.isEmpty() &&
                                Integer.parseInt(value) >= -1 &&
                                Integer.parseInt(value) <= 1
                                ? Integer.parseInt(value) : -1);
                break;
            case 17:
            default:
                ((KNXModelDevice) device).setDesiredTemp(value.isEmpty() ? "24" : value);
                break;
        }
    }
}
