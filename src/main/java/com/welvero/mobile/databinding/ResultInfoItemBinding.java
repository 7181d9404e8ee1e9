/*
 * Inflates the result_info_item layout and holds typed references to its root ConstraintLayout,
 * one ImageView and one TextView. The two-argument inflate looks up each child by id and throws at
 * once if either is absent. The three-argument inflate reuses it and can then attach the root to
 * the given parent.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultInfoItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView textView;

    public ResultInfoItemBinding(ImageView imageView, TextView textView,
                                 ConstraintLayout rootView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToParent false, so any attaching happens here
     * through addView. parent must be non-null whenever attachToParent is true.
     */
    public static ResultInfoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        ResultInfoItemBinding binding = inflate(layoutInflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    public static ResultInfoItemBinding inflate(LayoutInflater layoutInflater,
                                                ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.result_info_item, parent, false);
        // id of the child view reported when it is missing
        int id = R.id.imageView2;
        // The children are checked in order, image first, so when both are missing the exception
        // names imageView2.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
        if (imageView != null) {
            id = R.id.resultText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.resultText);
            if (textView != null) {
                return new ResultInfoItemBinding(imageView, textView, (ConstraintLayout) view);
            }
        }
        // Reached when either lookup returned null. A binding is returned only when both children
        // exist.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
