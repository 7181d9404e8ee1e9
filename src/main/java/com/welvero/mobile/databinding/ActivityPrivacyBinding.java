package com.welvero.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityPrivacyBinding implements ViewBinding {
    private final View rootView;

    public ActivityPrivacyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
