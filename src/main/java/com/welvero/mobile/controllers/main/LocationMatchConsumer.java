/*
 * Handles a stream match in one of two ways chosen by mode. For mode 0 it writes a location's
 * display title into an AtomicReference. For any other mode it finds the fragment's location
 * matching the given string and passes it, with the matched model, to LocationDeviceConsumer.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class LocationMatchConsumer implements Consumer {
    public final int mode;
    public final Serializable value;
    public final Object owner;

    public LocationMatchConsumer(Object owner, Serializable value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        switch (mode){
            case 0:{
                String title;
                DtoLocationVertModel model = (DtoLocationVertModel) o;
                ActivityNotifications.NotificationsAdapter adapter = (ActivityNotifications.NotificationsAdapter) owner;
                // An empty location name falls back to a localized string from the adapter's
                // owner, so an empty name is never written as the title.
                if(model.getLocation_name().isEmpty()){
                    title = adapter.owner.getString(R.string.APT_BACK_PLAN);
                }else{
                    title = model.getLocation_name();
                }
                // value must be an AtomicReference<String> in mode 0 and a String in the other
                // branch, or the cast fails.
                AtomicReference<String> tmp = (AtomicReference<String>) value;
                tmp.set(title);
                break;
            }
            default:{
                MyLocationModel model = (MyLocationModel) o;
                FragmentLocations owner = (FragmentLocations) this.owner;
                // One match is used if any exists; with no match nothing happens.
                owner.locations.stream().filter(new LocationIdOrSipPredicate((String) value, 4)).findAny()
                        .ifPresent(new LocationDeviceConsumer(model, 0));
                break;
            }
        }
    }
}
