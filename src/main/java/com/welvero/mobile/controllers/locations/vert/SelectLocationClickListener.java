/*
 * Handles taps on the location-selection screen. Each tap plays the shared dim animation on the
 * tapped view, then action 0 asks the hosting activity to show fragment 1 and any other action
 * asks it to show its exit dialog.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class SelectLocationClickListener implements View.OnClickListener {
    public final FragmentCreateVertSelectLocation fragment;
    public final int action;
    public SelectLocationClickListener(FragmentCreateVertSelectLocation fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                FragmentCreateVertSelectLocation selectLocation = fragment;
                // The animation starts before the activity call in both branches.
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                selectLocation.locationActivity.showFragment(1);
                break;
            default:
                FragmentCreateVertSelectLocation location = fragment;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                location.locationActivity.showExitDialog();
        }
    }
}
