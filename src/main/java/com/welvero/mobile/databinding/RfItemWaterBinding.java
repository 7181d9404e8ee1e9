/*
 * Declares the data-binding base for the water-monitor card, holding the bound device, its
 * CardView and its icon. It inflates rf_item_water without a parent, and RfItemWaterBindingImpl
 * supplies the views and implements setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public abstract class RfItemWaterBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public RFModelDevice device;
    public final CardView cardView;
    public final ImageView iconView;

    static
    {
        DEFAULT_VALUE = 0;
    }

    public RfItemWaterBinding(View view, ImageView iconView, CardView cardView, Object model)
    {
        // The model argument goes to ViewDataBinding as its first argument, with one observable
        // slot, which setDevice registers as slot 0.
        super(model, view, 1);
        this.cardView = cardView;
        this.iconView = iconView;
    }

    public abstract void setDevice(RFModelDevice device);

    public static RfItemWaterBinding inflate(LayoutInflater inflater) {
        return (RfItemWaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rf_item_water, null, false, null);
    }
}
