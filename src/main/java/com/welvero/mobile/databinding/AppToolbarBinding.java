/*
 * Holds direct references to a ConstraintLayout root and its icon and title views, exposing the
 * root through the ViewBinding contract.
 */
package com.welvero.mobile.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AppToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    /**
     * The root is the last argument even though it is the first field, so callers must pass the
     * icon, then the title, then the root.
     */
    public AppToolbarBinding( ImageView iconView, TextView titleView, ConstraintLayout rootView ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
