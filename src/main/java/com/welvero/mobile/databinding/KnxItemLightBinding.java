/*
 * Base binding for a light tile: it keeps the card and icon views and leaves setDevice to a
 * subclass that pushes a KNXModelDevice into them.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemLightBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final ImageView iconView;
    public KNXModelDevice device;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public KnxItemLightBinding(View root, ImageView ivDeviceIcon, CardView cvRoot, Object LocalFiledId) {
        // Argument order is binding component, root view, then one observed local field.
        super(LocalFiledId, root, 1);
        this.cardView = cvRoot;
        this.iconView = ivDeviceIcon;
    }
    
    public abstract void setDevice(KNXModelDevice device);
}
