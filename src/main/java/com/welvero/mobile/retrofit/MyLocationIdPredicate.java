/*
 * Tests whether a MyLocationModel has the same location id as a fixed
 * AdminLocationsOperationsModel, compared with equals.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class MyLocationIdPredicate implements Predicate {
    public final int kind;
    public final AdminLocationsOperationsModel operations;

    public MyLocationIdPredicate(AdminLocationsOperationsModel adminLocationsOperationsModel, int kind) {
        this.kind = kind;
        this.operations = adminLocationsOperationsModel;
    }

    @Override
    public final boolean test(Object obj) {
        // Both branches cast to MyLocationModel and compare the same ids, so the result does not
        // depend on kind.
        switch (this.kind) {
            case 0:
                // The element's location id must be non-null, since equals is called on it.
                return ((MyLocationModel) obj).getLocation_id().equals(this.operations.getLocation_id());
            default:
                return ((MyLocationModel) obj).getLocation_id().equals(this.operations.getLocation_id());
        }
    }
}
