package com.welvero.mobile.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentLocationsBinding implements ViewBinding {

    public final LinearLayout tabLayout;
    public final ConstraintLayout contentLayout;
    public final ViewPager pager;

    public FragmentLocationsBinding(ConstraintLayout rootLayout, LinearLayout tabLayout,
                                    ConstraintLayout contentLayout, ViewPager pager) {
        this.tabLayout     = tabLayout;
        this.contentLayout = contentLayout;
        this.pager         = pager;
    }

}
