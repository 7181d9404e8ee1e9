/*
 * Base binding for an on/off tile holding a card and its icon; a subclass implements setDevice to
 * show a KNXModelDevice in them.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemOnOffBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final ImageView iconView;
    public KNXModelDevice device;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public KnxItemOnOffBinding(View View, ImageView iconView, CardView cardView, Object MField) {
        // The last parameter becomes ViewDataBinding's binding component; the count 1 reserves one
        // observed local field.
        super(MField, View, 1);
        this.cardView = cardView;
        this.iconView = iconView;
    }
    
    public abstract void setDevice(KNXModelDevice device);
}
