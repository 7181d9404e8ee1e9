package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvero.mobile.R;

public final class ActivityEarthquakeReceivedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ActivityEarthquakeReceivedBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityEarthquakeReceivedBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_earthquake_received, null, false);
        return new ActivityEarthquakeReceivedBinding((ConstraintLayout) root);
    }
}
