/*
 * View binding for the location and device name item: inflate builds the layout and passes it to
 * bind, which looks up the name input and icon by ID and wraps them with the root
 * ConstraintLayout.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welvero.mobile.R;

public final class LocationAndDeviceNameItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final TextInputEditText nameInput;

    public LocationAndDeviceNameItemBinding(ConstraintLayout rootView, TextInputEditText nameInput, ImageView iconView) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.iconView = iconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LocationAndDeviceNameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the item root rather than the parent; when
        // attachToParent is true the root is added by hand below.
        View root = inflater.inflate(R.layout.location_and_device_name_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationAndDeviceNameItemBinding bind(View rootView) {
        // The id is set before each lookup so the exception names the first missing view; if
        // name_input is absent, icon_view is never looked up.
        int id = R.id.name_input;
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput != null) {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                // The cast requires the layout's root to be a ConstraintLayout, otherwise a
                // ClassCastException is thrown.
                return new LocationAndDeviceNameItemBinding((ConstraintLayout) rootView, nameInput, iconView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
