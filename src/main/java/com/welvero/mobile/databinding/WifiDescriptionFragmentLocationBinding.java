/*
 * Implements ViewBinding with a getRoot that returns null, so it exposes no root view.
 */
package com.welvero.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WifiDescriptionFragmentLocationBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
