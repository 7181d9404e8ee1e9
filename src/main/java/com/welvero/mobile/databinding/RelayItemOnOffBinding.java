/*
 * Abstract base for the on/off relay row. It holds the card, the icon and the device variable, and
 * it inflates relay_item_on_off. The constructor declares a single observed local field, slot 0,
 * which the implementation ties to the device.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;

public abstract class RelayItemOnOffBinding extends ViewDataBinding {

    public static final int INITIAL_STATE = 0;
    public RELAYModelDevice deviceProxy;
    public final CardView cardView;
    public final ImageView iconView;

    public RelayItemOnOffBinding(
            View root,
            ImageView iconView,
            CardView cardView,
            Object bindingComponent
    ) {
        // One observed field: the device
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.iconView = iconView;
    }

    public abstract void setDevice(RELAYModelDevice device);

    public static RelayItemOnOffBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller adds the
        // returned root where needed.
        return (RelayItemOnOffBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relay_item_on_off, null, false, null);
    }
}
