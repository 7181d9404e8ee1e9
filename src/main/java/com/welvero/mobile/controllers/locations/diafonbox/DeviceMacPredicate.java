/*
 * Filters models with a raw Predicate whose mode sets both the expected element type and the
 * meaning of target. Modes 0 and 1 match a location id String. Any other mode matches an
 * ActivityDiafonBoxEditRoom's gatewayMac.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

import java.util.function.Predicate;

public final class DeviceMacPredicate implements Predicate {

    public final Object target;
    public final int mode;
    public DeviceMacPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        // If mode does not agree with the real types of obj or target, the cast throws
        // ClassCastException. The element's id or MAC is the receiver of equals, so a null there
        // throws NullPointerException, while a null target just yields false.
        switch (mode) {
            case 0 -> {
                DtoLocationVillaModel location = (DtoLocationVillaModel) obj;
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                return location.getLocation_id().equals((String) target);
            }
            case 1 -> {
                DtoLocationVillaModel location = (DtoLocationVillaModel) obj;
                int i = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                return location.getLocation_id().equals((String) target);
            }
            default -> {
                MyLocationDeviceModel device = (MyLocationDeviceModel) obj;
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                ActivityDiafonBoxEditRoom room = (ActivityDiafonBoxEditRoom) target;
                return device.getMac().equals(room.gatewayMac);
            }
        }
    }
}
