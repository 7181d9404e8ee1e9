/*
 * Declares the views of a Diafonbox device row (an icon plus name, label, subtitle, status and
 * detail texts) along with the MyLocationDeviceModel bound to them. Subclasses perform the binding
 * in setDevice, and inflate builds the row from location_item_diafonbox.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

abstract public class LocationItemDiafonboxBinding extends ViewDataBinding {
    public MyLocationDeviceModel device;
    public final TextView nameText;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView detailText;
    public final ImageView iconView;
    public final static int DEFAULT_ID = 0;

    /**
     * The parameters list statusText before subtitleText, and each is stored in the field of the
     * same name.
     */
    public LocationItemDiafonboxBinding(Object obj, View view, ImageView iconView, TextView nameText, TextView labelText, TextView statusText, TextView subtitleText, TextView detailText) {
        // The 1 is the count of observable slots; the only one is the device model.
        super(obj, view, 1);
        this.iconView = iconView;
        this.nameText = nameText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    public abstract void setDevice(MyLocationDeviceModel myLocationDeviceModel);

    public static LocationItemDiafonboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LocationItemDiafonboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_diafonbox, parent, attachToParent, null);
    }
}
