/*
 * Declares the views of a guard and door device row (an icon, a row layout and a name text) along
 * with the MyLocationDeviceModel they display. Subclasses bind the model in setDevice, and inflate
 * builds the row from location_item_guard_and_door and casts the resulting binding.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

public abstract class LocationItemGuardAndDoorBinding extends ViewDataBinding {

    public MyLocationDeviceModel device;
    public final ImageView iconView;
    public final TextView nameText;
    public final LinearLayout rowLayout;
    public static final int DEFAULT_ID = 0;

    public LocationItemGuardAndDoorBinding(Object obj, View view, ImageView iconView, LinearLayout rowLayout, TextView nameText) {
        // The 1 is the number of observable slots; the only one holds the device.
        super(obj, view, 1);
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.nameText = nameText;
    }

    public abstract void setDevice(MyLocationDeviceModel myLocationDeviceModel);

    public static LocationItemGuardAndDoorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LocationItemGuardAndDoorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_guard_and_door, parent, attachToParent, null);
    }
}
