/*
 * Declares the data-binding base for the rf_item_light layout. It keeps the card and icon views
 * and the bound RFModelDevice, and the generated subclass supplies setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public abstract class RfItemLightBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public RFModelDevice mDevice;

    public final CardView cardView;

    public final ImageView iconView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RfItemLightBinding(View root, ImageView iconView, CardView cardView,
                              Object bindingComponent) {
        // One observable local field is declared to the base class, the slot the device is
        // registered in.
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.iconView = iconView;
    }

    public abstract void setDevice(RFModelDevice Device);

    public static RfItemLightBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent or binding component, so the returned root is not yet
        // attached.
        return (RfItemLightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rf_item_light, null, false, null);
    }
}
