/*
 * Consumer whose action depends on kind. Kind 0 takes a LocationsModel, runs a kind 1 instance of
 * this class over each of its devices and then sets its location name from the held
 * MyLocationModel. Any other kind takes one MyLocationDeviceModel and looks for a matching entry
 * among the held model's location devices.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Consumer;

public final class LocationDeviceConsumer implements Consumer {
    public final int kind;
    public final MyLocationModel locationModel;

    public LocationDeviceConsumer(MyLocationModel myLocationModel, int i) {
        this.kind = i;
        this.locationModel = myLocationModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LocationsModel locationsModel = (LocationsModel) obj;
                MyLocationModel myLocationModel = this.locationModel;
                // Each device of the incoming list is checked against the same held
                // MyLocationModel before the name is set.
                locationsModel.getDevice_list().forEach(new LocationDeviceConsumer(myLocationModel, 1));
                locationsModel.setDevice_list(locationsModel.getDevice_list());
                locationsModel.setLocation_name(myLocationModel.getLocation_name());
                return;
            default:
                MyLocationDeviceModel myLocationDeviceModel = (MyLocationDeviceModel) obj;
                // If nothing matches, the device is left as it is; if several match, findAny does
                // not fix which one is passed on.
                this.locationModel.getLocation_devices().stream().filter(new MatchPredicate(myLocationDeviceModel, 3)).findAny().ifPresent(new ModelCopyConsumer(myLocationDeviceModel, 1));
                return;
        }
    }
}
