/*
 * Matches elements whose location id equals that of a fixed villa model, with mode choosing the
 * element's type. Modes 0 and 2 cast it to MyLocationModel, modes 1 and 3 cast it to
 * LocationSelectModel, and any other mode casts it to DtoLocationVillaModel. Using the wrong mode
 * for an element throws ClassCastException.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class VillaLocationPredicate implements Predicate<Object> {

    public final DtoLocationVillaModel villa;
    public final int mode;

    public VillaLocationPredicate(DtoLocationVillaModel villa, int mode){
        this.mode=mode;
        this.villa=villa;
    }

    @Override
    public final boolean test(Object o) {
        switch (mode){
            case 0 -> {
                MyLocationModel f = (MyLocationModel) o;
                return f.getLocation_id().equals(villa.getLocation_id());
            }
            case 1 -> {
                LocationSelectModel f = (LocationSelectModel) o;
                // LocationSelectModel exposes its id through getLocationId instead of
                // getLocation_id. Calling equals on a null element id throws NullPointerException.
                return f.getLocationId().equals(villa.getLocation_id());
            }
            case 2 -> {
                MyLocationModel f = (MyLocationModel) o;
                return f.getLocation_id().equals(villa.getLocation_id());
            }
            case 3 -> {
                LocationSelectModel f = (LocationSelectModel) o;
                return f.getLocationId().equals(villa.getLocation_id());
            }
        }
        // Reached by any mode outside 0 to 3. For example, mode 4 compares two villa models.
        DtoLocationVillaModel f = (DtoLocationVillaModel) o;
        return f.getLocation_id().equals(villa.getLocation_id());
    }
}
