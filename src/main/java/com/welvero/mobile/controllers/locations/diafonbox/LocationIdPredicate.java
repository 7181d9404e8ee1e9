/*
 * Matches MyLocationModel elements whose location id equals that of the captured
 * DtoLocationVillaModel. Both modes compare the same id, so mode never changes the result.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class LocationIdPredicate implements Predicate {

    public final DtoLocationVillaModel location;
    public final int mode;

    public LocationIdPredicate(DtoLocationVillaModel location, int mode) {
        this.mode = mode;
        this.location = location;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast runs before mode is checked, so any element that is not a MyLocationModel
        // throws ClassCastException in every mode. A null id on the element throws
        // NullPointerException.
        MyLocationModel l = (MyLocationModel) obj;
        switch (mode) {
            case 0 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                return l.getLocation_id().equals(location.getLocation_id());
            }
            default -> {
                int i = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                return l.getLocation_id().equals(location.getLocation_id());
            }
        }
    }
}
