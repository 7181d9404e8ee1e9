/*
 * Abstract data-binding holder for a smart key list item: it keeps the item's two icons and
 * progress bar as final views and leaves binding a device to the subclass's setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemSmartKeyBinding extends ViewDataBinding {
    public KNXModelDevice device;
    public final ProgressBar progressBar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public static final int DEFAULT_ID = 0;

    public KnxItemSmartKeyBinding(Object obj, View view, ImageView leftIcon, ImageView rightIcon, ProgressBar progressBar) {
        // The third argument is the count of observable local fields ViewDataBinding tracks for
        // this layout, here one.
        super(obj, view, 1);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
    }

    public abstract void setDevice(KNXModelDevice device);
}
