/*
 * Holds the root ConstraintLayout and a SurfaceView of a launch screen layout, and returns the
 * root from getRoot.
 */
package com.welvero.mobile.databinding;

import android.view.SurfaceView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLaunchBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final SurfaceView surfaceView;

    public FragmentLaunchBinding(ConstraintLayout rootLayout, SurfaceView surfaceView) {
        this.rootView = rootLayout;
        this.surfaceView = surfaceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
