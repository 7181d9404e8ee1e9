/*
 * Inflates the device-name layout detached from its parent, checks that six child views exist, and
 * exposes four of them plus the root through a binding. Lookups run in a fixed order, and the
 * first absent id ends inflation with a NullPointerException carrying that id's resource name, so
 * a returned binding has no null fields.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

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
        // Passing false keeps the root detached; the parent may be null here, since it only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_add_device_vert_name, parent, false);
        int id;

        // Example: if nameInput is absent while cardTwo2 is present, id becomes R.id.nameInput,
        // the thrown message names that resource, and the later views are never looked up.
        CardView cardView     = ViewBindings.findChildViewById(root, R.id.cardTwo2); if (cardView == null) { id = R.id.cardTwo2; return missing(root, id); }
        EditText nameInput    = ViewBindings.findChildViewById(root, R.id.nameInput); if (nameInput == null) { id = R.id.nameInput; return missing(root, id); }
        ImageView iconImage   = ViewBindings.findChildViewById(root, R.id.iconImage); if (iconImage == null) { id = R.id.iconImage; return missing(root, id); }
        TextInputLayout inputLayout = ViewBindings.findChildViewById(root, R.id.inputLayout); if (inputLayout == null) { id = R.id.inputLayout; return missing(root, id); }
        LinearLayout contentLayout  = ViewBindings.findChildViewById(root, R.id.verificationContentLayout); if (contentLayout == null) { id = R.id.verificationContentLayout; return missing(root, id); }
        // The cast requires the layout's top element to be a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The titleText field is filled from the view with id labelB.
        TextView titleText    = ViewBindings.findChildViewById(root, R.id.labelB); if (titleText == null) { id = R.id.labelB; return missing(root, id); }

        return new FragmentAddDeviceVertNameBinding(rootLayout,
                cardView, nameInput, iconImage, titleText);
    }

    private static FragmentAddDeviceVertNameBinding missing(View root, int id) {
        // getResourceName returns the package, type and entry name of the id, so the message
        // points at the exact layout element.
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Stores the views as given, without checks; inflate is the path that guarantees they are
     * non-null.
     */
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
