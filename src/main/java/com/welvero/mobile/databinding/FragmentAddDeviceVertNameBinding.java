package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddDeviceVertNameBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final EditText nameInput;
    public final ImageView iconImage;
    public final TextView titleText;

    public static FragmentAddDeviceVertNameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558516, parent, false);
        int id;

        CardView cardView     = ViewBindings.findChildViewById(root, 2131362046); if (cardView == null) { id = 2131362046; return missing(root, id); }
        EditText nameInput    = ViewBindings.findChildViewById(root, 2131362219); if (nameInput == null) { id = 2131362219; return missing(root, id); }
        ImageView iconImage   = ViewBindings.findChildViewById(root, 2131362376); if (iconImage == null) { id = 2131362376; return missing(root, id); }
        TextInputLayout inputLayout = ViewBindings.findChildViewById(root, 2131362414); if (inputLayout == null) { id = 2131362414; return missing(root, id); }
        LinearLayout contentLayout  = ViewBindings.findChildViewById(root, 2131362438); if (contentLayout == null) { id = 2131362438; return missing(root, id); }
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        TextView titleText    = ViewBindings.findChildViewById(root, 2131362891); if (titleText == null) { id = 2131362891; return missing(root, id); }

        return new FragmentAddDeviceVertNameBinding(rootLayout,
                cardView, nameInput, iconImage, titleText);
    }

    private static FragmentAddDeviceVertNameBinding missing(View root, int id) {
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public FragmentAddDeviceVertNameBinding(ConstraintLayout rootLayout, CardView cardView,
                                            EditText nameInput, ImageView iconImage,
                                            TextView titleText) {
        this.rootLayout = rootLayout;
        this.cardView   = cardView;
        this.nameInput  = nameInput;
        this.iconImage  = iconImage;
        this.titleText  = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
