/*
 * Matches entries against one fixed location by comparing location ids, with the entry's class
 * chosen by the integer kind given at construction. Kinds 0 to 3 cast to LocationSelectModel and
 * compare getLocationId, and every other kind casts to MyLocationModel and compares
 * getLocation_id.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.function.Predicate;

public final class LocationIdFilter implements Predicate {
    public final int filterKind;
    /**
     * The reference location whose id every tested entry is compared against; it is held for the
     * life of the instance.
     */
    public final MyLocationModel location;

    public LocationIdFilter(MyLocationModel myLocationModel, int i) {
        this.filterKind = i;
        this.location = myLocationModel;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        MyLocationModel myLocationModel = this.location;
        // All four LocationSelectModel kinds perform the same comparison. equals is called on the
        // entry's id, so a null entry id throws NullPointerException, while a null reference id
        // yields false.
        switch (this.filterKind) {
            case 0:
                LocationSelectModel locationSelectModel = (LocationSelectModel) obj;
                int i = ActivityAddIndoorDeviceVert.START_STEP;
                return locationSelectModel.getLocationId().equals(myLocationModel.getLocation_id());
            case 1:
                LocationSelectModel locationSelectModel2 = (LocationSelectModel) obj;
                int i2 = ActivityAddIndoorDeviceVert.START_STEP;
                return locationSelectModel2.getLocationId().equals(myLocationModel.getLocation_id());
            case 2:
                LocationSelectModel locationSelectModel3 = (LocationSelectModel) obj;
                int i3 = ActivityAddMonitorDeviceVert.START_STEP;
                return locationSelectModel3.getLocationId().equals(myLocationModel.getLocation_id());
            case 3:
                LocationSelectModel locationSelectModel4 = (LocationSelectModel) obj;
                int i4 = ActivityAddMonitorDeviceVert.START_STEP;
                return locationSelectModel4.getLocationId().equals(myLocationModel.getLocation_id());
            // Any other kind, for example 4, compares the ids of two MyLocationModel objects
            // directly.
            default:
                MyLocationModel myLocationModel2 = (MyLocationModel) obj;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                return myLocationModel2.getLocation_id().equals(myLocationModel.getLocation_id());
        }
    }
}
