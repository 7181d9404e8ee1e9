/*
 * Tests whether one string field of the tested item equals the string captured at construction,
 * with the integer kind choosing both the item class and the field. Kinds 0 and 1 read the
 * location id of villa and vertical location DTOs, and kinds 2 through 24 all read a
 * MonitorModel's MAC address. Kinds 25 and 28 read a room's block number, kind 26 a location's id,
 * kind 27 a device's MAC, and any other kind a device's SIP value.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Compares a string field of the tested item with a fixed value; {@code kind} selects the item type and field.
 */
public final class StringFieldMatchPredicate implements Predicate<Object> {

    /**
     * Must agree with the runtime class of the tested item, since a mismatch throws
     * ClassCastException rather than returning false. A kind outside 0 to 28 is handled as the SIP
     * comparison.
     */
    public final int kind;

    /**
     * The expected field value. equals is called on the item's field and never on this value, so a
     * null here makes every branch return false.
     */
    public final String value;

    /**
     * Arguments run value first and kind second, the reverse of the field order.
     */
    public StringFieldMatchPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0: {
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                // Villa and vertical location DTOs are separate classes with the same getter, so
                // each needs its own kind.
                return ((DtoLocationVillaModel) item).getLocation_id().equals(value);
            }
            case 1: {
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                return ((DtoLocationVertModel) item).getLocation_id().equals(value);
            }
            case 2: {
                ArrayList monitors = MonitorUtil.monitors;
                // Kinds 2 to 24 all compare getMacAddress() in the same way, so any of them gives
                // the same answer for a given monitor. For example, the value "AA:BB" matches only
                // a monitor whose getMacAddress() equals "AA:BB".
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 3: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 4: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 5: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 6: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 7: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 8: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 9: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 10: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 11: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 12: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 13: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 14: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 15: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 16: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 17: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 18: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 19: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 20: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 21: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 22: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 23: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 24: {
                ArrayList monitors = MonitorUtil.monitors;
                return ((MonitorModel) item).getMacAddress().equals(value);
            }
            case 25:
                // Compares only the block number, so every room in the same block matches
                // regardless of room number.
                return ((MyLocationRoomModel) item).getBlock_num().equals(value);
            case 26:
                // Matches the location itself by id, unlike kinds 0 and 1, which test location
                // DTOs.
                return ((MyLocationModel) item).getLocation_id().equals(value);
            case 27:
                // Makes the same device MAC test as kind 0 of DeviceMacMatchPredicate, but against
                // a plain string rather than a captured device.
                return ((MyLocationDeviceModel) item).getMac().equals(value);
            case 28:
                // Identical to kind 25: a room matches when its block number equals the value.
                return ((MyLocationRoomModel) item).getBlock_num().equals(value);
            default:
                // Every kind not listed, including negative ones, compares the device's getSip()
                // value.
                return ((MyLocationDeviceModel) item).getSip().equals(value);
        }
    }
}
