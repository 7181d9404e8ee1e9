/*
 * Inflates the fragment_locations layout and binds a tab LinearLayout, an inner ConstraintLayout
 * and a ViewPager. inflate looks them up in the order content layout, pager, tabs, and throws
 * naming the first one that is missing. getRoot returns the outer ConstraintLayout.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvero.mobile.R;

public final class FragmentLocationsBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final LinearLayout tabLayout;
    public final ConstraintLayout contentLayout;
    public final ViewPager pager;

    /**
     * Arguments run tabs, content, pager, which differs from the lookup order in inflate, so
     * inflate reorders them when it calls this.
     */
    public FragmentLocationsBinding(ConstraintLayout rootLayout, LinearLayout tabLayout,
                                    ConstraintLayout contentLayout, ViewPager pager) {
        this.rootView      = rootLayout;
        this.tabLayout     = tabLayout;
        this.contentLayout = contentLayout;
        this.pager         = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLocationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root's layout parameters be built for it;
        // attaching happens only below.
        View root = inflater.inflate(R.layout.fragment_locations, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        // contentLayout is checked first, so if every child is missing the exception names
        // contentLayout.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout != null) {
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(root, id);
            if (pager != null) {
                id = R.id.tabLayout;
                LinearLayout tabLayout = ViewBindings.findChildViewById(root, id);
                if (tabLayout != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new FragmentLocationsBinding((ConstraintLayout) root, tabLayout, contentLayout, pager);
                }
            }
        }
        // id holds the last id looked up, which is the one that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
