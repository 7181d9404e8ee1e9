/*
 * Tests whether a villa or vert location shares its location id with a fixed
 * AdminGetLocationsModel. Kind 0 casts the element to DtoLocationVillaModel; any other kind casts
 * to DtoLocationVertModel.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.locations.AdminGetLocationsModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;

import java.util.function.Predicate;

public final class LocationIdPredicate implements Predicate {
    public final int kind;
    public final AdminGetLocationsModel locations;

    public LocationIdPredicate(AdminGetLocationsModel adminGetLocationsModel, int kind) {
        this.kind = kind;
        this.locations = adminGetLocationsModel;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // equals is called on the element's id, so that id must not be null, while a null
                // id on the admin model gives false.
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(this.locations.getLocation_id());
            default:
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.locations.getLocation_id());
        }
    }
}
