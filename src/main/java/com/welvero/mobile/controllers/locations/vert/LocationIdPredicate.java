/*
 * Predicate that keeps a vert location model whose location id matches the location currently held
 * by the given activity; every mode gives the same comparison.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationVertModel;

import java.util.function.Predicate;

public final class LocationIdPredicate implements Predicate {
    public final int mode;
    public final ActivityUpdateVertLocation location;

    public LocationIdPredicate(ActivityUpdateVertLocation location, int mode) {
        this.mode = mode;
        this.location = location;
    }

    @Override
    public final boolean test(Object o) {
        // The cast throws ClassCastException for any element that is not a DtoLocationVertModel.
        DtoLocationVertModel block = (DtoLocationVertModel) o;
        switch (mode) {
            case 0:
                // The activity's location field is read on every call, so reassigning it changes
                // later results. A null id on the tested element throws NullPointerException here.
                return block.getLocation_id().equals(location.location.getLocation_id());
            case 1:
                return block.getLocation_id().equals(location.location.getLocation_id());
            case 2:
                return block.getLocation_id().equals(location.location.getLocation_id());
            case 3:
                return block.getLocation_id().equals(location.location.getLocation_id());
            default:
                return block.getLocation_id().equals(location.location.getLocation_id());
        }
    }
}
