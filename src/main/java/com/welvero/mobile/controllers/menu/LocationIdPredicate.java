/*
 * Serves as a stream filter that keeps location records whose id equals the id of the row at
 * position in adapter.outer.locations. Mode 0 treats each element as a MyLocationModel, and every
 * other mode treats it as a DtoLocationVillaModel.
 */
package com.welvero.mobile.controllers.menu;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class LocationIdPredicate implements Predicate {
    /**
     * Selects the element type: 0 is for myLocations entries, and any other value is for
     * subscription entries.
     */
    public final int mode;
    public final ActivityAdminSettings.LocationAdapter adapter;
    public final int position;

    public LocationIdPredicate(ActivityAdminSettings.LocationAdapter adapter, int position, int mode){
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public boolean test(Object o) {
        switch (mode){
            case 0:
                MyLocationModel me = (MyLocationModel) o;
                return me.getLocation_id().equals(adapter.outer.locations.get(position).getLocationId());
            case 1:
                DtoLocationVillaModel d = (DtoLocationVillaModel) o;
                return d.getLocation_id().equals(adapter.outer.locations.get(position).getLocationId());
            default:
                DtoLocationVillaModel d1 = (DtoLocationVillaModel) o;
                return d1.getLocation_id().equals(adapter.outer.locations.get(position).getLocationId());
        }
    }
}
