/*
 * Predicate that matches a location model whose location id equals the stored locationId, with
 * kind choosing which model class each tested object is cast to.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class LocationIdPredicate implements Predicate {
    public final int kind;
    public final String locationId;

    public LocationIdPredicate(String locationId, int kind) {
        this.kind = kind;
        this.locationId = locationId;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0, 2 and 4 cast to LocationsModel, and every other kind casts to MyLocationModel;
        // for example, kind 1 tested on a LocationsModel throws ClassCastException, and a model
        // whose id is null throws NullPointerException.
        switch (kind) {
            case 0:
                return ((LocationsModel) obj).getLocation_id().equals(locationId);
            case 1:
                return ((MyLocationModel) obj).getLocation_id().equals(locationId);
            case 2:
                return ((LocationsModel) obj).getLocation_id().equals(locationId);
            case 3:
                return ((MyLocationModel) obj).getLocation_id().equals(locationId);
            case 4:
                return ((LocationsModel) obj).getLocation_id().equals(locationId);
            default:
                return ((MyLocationModel) obj).getLocation_id().equals(locationId);
        }
    }
}
