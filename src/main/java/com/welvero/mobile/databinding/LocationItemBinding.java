/*
 * Declares the views of a location list row (two icons, the name, a flag strip and a nested device
 * list) along with the LocationsModel they show. Subclasses do the binding in setLocation. inflate
 * creates the row from location_item through data binding's inflation and casts the result to this
 * type.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.LocationsModel;

abstract public class LocationItemBinding extends ViewDataBinding {
    public final LinearLayout flagLayout;
    public final ImageView iconView;
    public final TextView nameText;
    public LocationsModel location;
    public final ImageView secondaryIcon;
    public final RecyclerView devicesList;
    public final RelativeLayout rootLayout;
    public final static int DEFAULT_ID = 0;

    public LocationItemBinding(Object obj, View view, ImageView iconView, ImageView secondaryIcon, RelativeLayout rootLayout, LinearLayout flagLayout, RecyclerView devicesList, TextView nameText) {
        // The final 1 is the number of observable slots; the only one is the location model.
        super(obj, view, 1);
        this.iconView = iconView;
        this.secondaryIcon = secondaryIcon;
        this.rootLayout = rootLayout;
        this.flagLayout = flagLayout;
        this.devicesList = devicesList;
        this.nameText = nameText;
    }

    public abstract void setLocation(LocationsModel locationsModel);

    public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through, so the caller decides whether the row is
        // added to parent.
        return (LocationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item, parent, attachToParent, null);
    }
}
