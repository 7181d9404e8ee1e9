package com.welvero.mobile.databinding;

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

    public static ResultInfoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        ResultInfoItemBinding binding = inflate(layoutInflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    public static ResultInfoItemBinding inflate(LayoutInflater layoutInflater,
                                                ViewGroup parent) {
        View view = layoutInflater.inflate(2131558656, parent, false);
        // id of the child view reported when it is missing
        int id = 2131362349;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362349);
        if (imageView != null) {
            id = 2131362429;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362429);
            if (textView != null) {
                return new ResultInfoItemBinding(imageView, textView, (ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
