/*
 * Declares the data-binding base for the rf_item_shutter layout. It holds the up, stop and down
 * icon views and keeps the bound RFModelDevice in the public field device, with setDevice left to
 * a generated subclass.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public abstract class RfItemShutterBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView upIcon;

    public final ImageView stopIcon;

    public final ImageView downIcon;

    public RFModelDevice device;

    static {
        DEFAULT_VALUE = 0;
    }

    public RfItemShutterBinding(Object bindingComponent, View root, ImageView upIcon,
                                ImageView stopIcon, ImageView downIcon) {
        // One observable local field is declared to the base class, the slot kept for the device.
        super(bindingComponent, root, 1);
        this.upIcon = upIcon;
        this.stopIcon = stopIcon;
        this.downIcon = downIcon;
    }

    public abstract void setDevice(RFModelDevice Device);

    public static RfItemShutterBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and no binding component, so the returned root is unattached.
        return (RfItemShutterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rf_item_shutter, null, false, null);
    }
}
