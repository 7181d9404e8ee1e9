/*
 * Exposes an icon image and two text views of one inflated layout as final fields, each set once
 * through the constructor of this data binding.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TestLayoutBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;

    public TestLayoutBinding(Object model, View view, ImageView iconView, AppCompatTextView labelView, AppCompatTextView valueView)
    {
        // ViewDataBinding takes the binding component, the root view and a local field count, here
        // 1.
        super(model, view, 1);
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

}
