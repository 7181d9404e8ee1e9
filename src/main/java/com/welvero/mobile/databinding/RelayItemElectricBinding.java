/*
 * Declares the typed view holder for an electric relay list item. It keeps the card and icon and
 * holds the bound RELAYModelDevice. It inflates the layout with no parent, so the root is not
 * attached to any container.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;

public abstract class RelayItemElectricBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public RELAYModelDevice mDevice;
    public final CardView card;
    public final ImageView icon;

    static {
        DEFAULT_VALUE = 0;
    }

    public RelayItemElectricBinding(View view, ImageView imageView, CardView cardView, Object obj) {
        // 1 is the number of observable local fields: the device, under id 0.
        super(obj, view, 1);
        this.card = cardView;
        this.icon = imageView;
    }

    public abstract void setDevice(RELAYModelDevice rELAYModelDevice);

    public static RelayItemElectricBinding inflate(LayoutInflater inflater) {
        return (RelayItemElectricBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relay_item_electric, null, false, null);
    }
}
