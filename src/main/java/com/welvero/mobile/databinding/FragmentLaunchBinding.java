package com.welvero.mobile.databinding;

import android.view.SurfaceView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLaunchBinding implements ViewBinding {

    public final SurfaceView surfaceView;

    public FragmentLaunchBinding(ConstraintLayout rootLayout, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

}
