package com.welvero.mobile.controllers.main;

import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.function.Consumer;

// Gives a location page the colour flag picked in its menu and keeps it
public final class FlagSelectConsumer implements Consumer {
    public final int flag;
    public final RelativeLayout layout;
    public final FragmentLocations locations;
    public final String locationId;

    public FlagSelectConsumer(int flag, RelativeLayout layout, FragmentLocations locations, String locationId) {
        this.flag = flag;
        this.layout = layout;
        this.locations = locations;
        this.locationId = locationId;
    }

    @Override
    public final void accept(Object o) {
        LocationsModel model = (LocationsModel) o;
        int color = locations.getFlagColor(flag);
        model.setFlag_id(flag);
        model.setFlag_color(color);
        ((GradientDrawable) layout.getBackground()).setStroke(2, color);
        DataBaseHelper.getInstance(locations.activity).updateLocationItemFlag(flag, locationId);
    }
}
