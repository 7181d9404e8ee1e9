/*
 * Abstract base for the light relay row. It holds the card, the icon and the device variable that
 * the implementation binds, and it inflates the relay_item_light layout. The constructor declares
 * one observed local field, which is slot 0, used for the device.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;

public abstract class RelayItemLightBinding extends ViewDataBinding {

    public static final int INITIAL_STATE = 0;
    public RELAYModelDevice deviceProxy;
    public final CardView cardView;
    public final ImageView iconView;

    public RelayItemLightBinding(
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

    public static RelayItemLightBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must add the returned root to
        // its own container.
        return (RelayItemLightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relay_item_light, null, false, null);
    }
}
