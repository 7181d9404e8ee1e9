/*
 * Abstract base for the shutter relay row. It holds three icons and the device variable, and it
 * inflates relay_item_shutter. The constructor declares one observed local field, slot 0, for the
 * device that the implementation binds.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;

public abstract class RelayItemShutterBinding extends ViewDataBinding {

    public static final int INITIAL_STATE = 0;
    public RELAYModelDevice deviceProxy;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public RelayItemShutterBinding(
            Object bindingComponent,
            View root,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon
    ) {
        // One observed field: the device
        super(bindingComponent, root, 1);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setDevice(RELAYModelDevice device);

    public static RelayItemShutterBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller places the returned root itself.
        return (RelayItemShutterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relay_item_shutter, null, false, null);
    }
}
