package com.welvero.mobile.databinding;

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
        View root = inflater.inflate(2131558526, parent, false);
        int id;

        CardView cardView         = ViewBindings.findChildViewById(root, 2131361943); if (cardView == null) { id = 2131361943; return missing(root, id); }
        ImageView imageView       = ViewBindings.findChildViewById(root, 2131362357); if (imageView == null) { id = 2131362357; return missing(root, id); }
        LinearLayout createNewLayout = ViewBindings.findChildViewById(root, 2131362436); if (createNewLayout == null) { id = 2131362436; return missing(root, id); }
        LinearLayout selectLayout    = ViewBindings.findChildViewById(root, 2131362514); if (selectLayout == null) { id = 2131362514; return missing(root, id); }
        RecyclerView locationsList = ViewBindings.findChildViewById(root, 2131362683); if (locationsList == null) { id = 2131362683; return missing(root, id); }
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        TextView title            = ViewBindings.findChildViewById(root, 2131362835); if (title == null) { id = 2131362835; return missing(root, id); }
        TextView subtitle         = ViewBindings.findChildViewById(root, 2131362836); if (subtitle == null) { id = 2131362836; return missing(root, id); }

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
        FragmentSelectLocationsCreateBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootLayout);
        }
        return binding;
    }
}
