/*
 * Inflates the location-selection layout, checks that its seven required child views exist, and
 * returns a binding that exposes the root, close card, exit icon and locations list. The
 * two-argument inflate does the lookups on a detached root, and the three-argument overload reuses
 * it and then adds the root to the parent itself when asked to attach. A missing child stops
 * inflation with a NullPointerException naming the resource id, before anything is attached.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectLocationsCreateBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final RecyclerView locationsList;

    public static FragmentSelectLocationsCreateBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent) {
        // This never attaches, so the overload below can decide on attachment after every lookup
        // has succeeded.
        View root = inflater.inflate(R.layout.fragment_select_locations_create, parent, false);
        int id;

        // Lookups run in source order and stop at the first missing id; for example, with exitIcon
        // absent the message names exitIcon and createNewLayout is never searched.
        CardView cardView         = ViewBindings.findChildViewById(root, R.id.closeCard); if (cardView == null) { id = R.id.closeCard; return missing(root, id); }
        ImageView imageView       = ViewBindings.findChildViewById(root, R.id.exitIcon); if (imageView == null) { id = R.id.exitIcon; return missing(root, id); }
        LinearLayout createNewLayout = ViewBindings.findChildViewById(root, R.id.createNewLayout); if (createNewLayout == null) { id = R.id.createNewLayout; return missing(root, id); }
        LinearLayout selectLayout    = ViewBindings.findChildViewById(root, R.id.selectLayout); if (selectLayout == null) { id = R.id.selectLayout; return missing(root, id); }
        RecyclerView locationsList = ViewBindings.findChildViewById(root, R.id.locationsList); if (locationsList == null) { id = R.id.locationsList; return missing(root, id); }
        // The cast requires the layout's top element to be a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        TextView title            = ViewBindings.findChildViewById(root, R.id.titleText2); if (title == null) { id = R.id.titleText2; return missing(root, id); }
        TextView subtitle         = ViewBindings.findChildViewById(root, R.id.subtitleText); if (subtitle == null) { id = R.id.subtitleText; return missing(root, id); }

        return new FragmentSelectLocationsCreateBinding(rootLayout,
                cardView, imageView, locationsList);
    }

    private static FragmentSelectLocationsCreateBinding missing(View root, int id) {
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public FragmentSelectLocationsCreateBinding(ConstraintLayout rootLayout, CardView cardView,
                                                ImageView imageView, RecyclerView locationsList) {
        this.rootLayout     = rootLayout;
        this.cardView       = cardView;
        this.imageView      = imageView;
        this.locationsList  = locationsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentSelectLocationsCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // All lookups finish before the root joins the parent, so a missing view throws without
        // leaving a half-built layout inside the parent.
        FragmentSelectLocationsCreateBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // addView keeps the root's own layout params, which LayoutInflater generated from this
            // parent because the root was inflated against it.
            parent.addView(binding.rootLayout);
        }
        return binding;
    }
}
