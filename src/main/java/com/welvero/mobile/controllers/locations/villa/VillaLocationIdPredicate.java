/*
 * Predicate matching a DtoLocationVillaModel whose location id equals the id of the location held
 * by an ActivityUpdateVillaLocation; both kind branches run the same comparison. The activity's
 * location field is read on each test call rather than captured at construction, so a later change
 * to that field changes which element matches.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;

import java.util.function.Predicate;

public final class VillaLocationIdPredicate implements Predicate {
    public final int kind;
    public final ActivityUpdateVillaLocation activity;

    public VillaLocationIdPredicate(ActivityUpdateVillaLocation activityUpdateVillaLocation, int i) {
        this.kind = i;
        this.activity = activityUpdateVillaLocation;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ActivityUpdateVillaLocation activityUpdateVillaLocation = this.activity;
        int i = this.kind;
        DtoLocationVillaModel dtoLocationVillaModel = (DtoLocationVillaModel) obj;
        switch (i) {
            case 0:
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.getClass();
                // A null id on the element throws, and so does a null location field on the
                // activity.
                return dtoLocationVillaModel.getLocation_id().equals(activityUpdateVillaLocation.location.getLocation_id());
            default:
                int defaultValue2 = ActivityUpdateVillaLocation.defaultValue;
                activityUpdateVillaLocation.getClass();
                return dtoLocationVillaModel.getLocation_id().equals(activityUpdateVillaLocation.location.getLocation_id());
        }
    }
}
