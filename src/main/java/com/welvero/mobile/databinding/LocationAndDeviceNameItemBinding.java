package com.welvero.mobile.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class LocationAndDeviceNameItemBinding implements ViewBinding {
    public final ImageView iconView;
    public final TextInputEditText nameInput;

    public LocationAndDeviceNameItemBinding(ConstraintLayout rootView, TextInputEditText nameInput, ImageView iconView) {
        this.nameInput = nameInput;
        this.iconView = iconView;
    }
}
