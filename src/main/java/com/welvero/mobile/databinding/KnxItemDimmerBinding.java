/*
 * Gives a dimmer item's power icon, slider and value text to a concrete subclass, which binds a
 * KNX device to them through setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemDimmerBinding extends ViewDataBinding {
    public static final int binderIndex;
    public final LinearLayout dimmerLayout;
    public final SeekBar dimmerSlider;
    public final TextView dimmerValueText;
    public final ImageView powerIcon;
    public KNXModelDevice device;

    static {
        binderIndex = 0;
    }

    /**
     * Each view argument has its own type, so a misordered call fails to compile; the 1 tells
     * ViewDataBinding to track one observable local field.
     */
    public KnxItemDimmerBinding(Object object, View view, ImageView powerIcon, LinearLayout dimmerLayout, SeekBar dimmerSlider, TextView dimmerValueText) {
        super(object, view, 1);
        this.powerIcon = powerIcon;
        this.dimmerLayout = dimmerLayout;
        this.dimmerSlider = dimmerSlider;
        this.dimmerValueText = dimmerValueText;
    }

    public abstract void setDevice(KNXModelDevice device);
}
