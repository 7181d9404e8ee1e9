package com.welvero.mobile.controllers.main;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

class LocationsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FragmentLocations locations_adapter;

    public LocationsPageChangeListener(FragmentLocations locations_adapter) {
        this.locations_adapter = locations_adapter;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    // Remembers the selected page and marks its dot as the active one.
    @Override
    public final void onPageSelected(int i) {
        MyUtils.getInstance().retryCount = i;
        FragmentLocations fragmentLocations = this.locations_adapter;
        for (ImageView dot : fragmentLocations.pageDots) {
            dot.setImageResource(R.drawable.page_inactive_dot);
        }
        if (MyUtils.getInstance().retryCount < fragmentLocations.pageDots.length) {
            fragmentLocations.pageDots[MyUtils.getInstance().retryCount].setImageResource(R.drawable.page_active_dot);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
