package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityEarthquakesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnSetting;
    public final RecyclerView list;

    public ActivityEarthquakesBinding(ConstraintLayout rootView, ImageView btnSetting, RecyclerView list) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityEarthquakesBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_earthquakes, null, false);
        int id = R.id.btnSetting;
        ImageView btnSetting = ViewBindings.findChildViewById(root, id);
        if (btnSetting != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list != null) {
                return new ActivityEarthquakesBinding((ConstraintLayout) root, btnSetting, list);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
