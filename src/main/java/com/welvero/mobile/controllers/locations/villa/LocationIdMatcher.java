/*
 * Predicate that matches a list element whose location id equals the id of a held villa location
 * model. Kind 0 casts the element to MyLocationModel and any other kind casts it to
 * DtoLocationVillaModel, so the same class can filter either list type.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class LocationIdMatcher implements Predicate {
    public final int kind;
    public final DtoLocationVillaModel locationModel;

    public LocationIdMatcher(DtoLocationVillaModel model, int i) {
        this.kind = i;
        this.locationModel = model;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        DtoLocationVillaModel dtoLocationVillaModel = this.locationModel;
        switch (this.kind) {
            case 0:
                int defaultValue = ActivityCreateVillaLocation.defaultValue;
                // equals is called on the element's id, so a null id on the element throws, while
                // a null id on the held model only yields false.
                return ((MyLocationModel) obj).getLocation_id().equals(dtoLocationVillaModel.getLocation_id());
            default:
                int defaultValue2 = ActivityCreateVillaLocation.defaultValue;
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(dtoLocationVillaModel.getLocation_id());
        }
    }
}
