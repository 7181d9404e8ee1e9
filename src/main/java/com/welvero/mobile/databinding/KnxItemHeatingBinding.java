/*
 * Keeps final references to a heating item's mode and status icons, arrow and two temperature
 * texts, while a concrete subclass implements setDevice to show a KNX device in them.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemHeatingBinding extends ViewDataBinding {
    public static final int binderIndex;
    public final ImageView arrowIcon;
    public final AppCompatTextView currentTempText;
    public final AppCompatTextView desiredTempText;
    public KNXModelDevice device;
    public final AppCompatImageView modeIcon;
    public final AppCompatImageView statusIcon;

    static {
        binderIndex = 0;
    }

    /**
     * Both icons share one type and both temperature texts share another, so swapped arguments
     * compile unnoticed; keep mode before status and current before desired.
     */
    public KnxItemHeatingBinding(Object object, View view, AppCompatImageView modeIcon, AppCompatImageView statusIcon, ImageView arrowIcon, AppCompatTextView currentTempText, AppCompatTextView desiredTempText) {
        super(object, view, 1);
        this.modeIcon = modeIcon;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.currentTempText = currentTempText;
        this.desiredTempText = desiredTempText;
    }

    public abstract void setDevice(KNXModelDevice device);
}
