/*
 * Holds final references to the views of a climate item and a mutable KNX device reference,
 * leaving it to a concrete subclass to push device state into those views through setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemClimateBinding extends ViewDataBinding {
    public static final int binderIndex;
    public final AppCompatTextView currentTempText;
    public final AppCompatTextView desiredTempText;
    public final ImageView fanIcon;
    public KNXModelDevice device;
    public final AppCompatImageView leftIcon;
    public final ImageView powerButton;
    public final AppCompatImageView rightIcon;
    public final ImageView modeIcon;
    public final ConstraintLayout rootLayout;

    static {
        binderIndex = 0;
    }

    /**
     * Arguments come in a different order from the fields, and several share a view type, so
     * swapping two icons or the two temperature texts still compiles and must be avoided. The 1
     * declares one observable local field to ViewDataBinding.
     */
    public KnxItemClimateBinding(Object object, View view, ImageView fanIcon, AppCompatImageView leftIcon, ImageView powerButton, AppCompatImageView rightIcon, ImageView modeIcon, ConstraintLayout rootLayout, AppCompatTextView currentTempText, AppCompatTextView desiredTempText) {
        super(object, view, 1);
        this.fanIcon = fanIcon;
        this.leftIcon = leftIcon;
        this.powerButton = powerButton;
        this.rightIcon = rightIcon;
        this.modeIcon = modeIcon;
        this.rootLayout = rootLayout;
        this.currentTempText = currentTempText;
        this.desiredTempText = desiredTempText;
    }

    public abstract void setDevice(KNXModelDevice device);
}
