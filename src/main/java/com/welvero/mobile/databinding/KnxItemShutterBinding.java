/*
 * Base binding for a shutter tile holding a label and three control icons; a subclass implements
 * setDevice to bind a KNXModelDevice.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

public abstract class KnxItemShutterBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView downButton;
    public final TextView labelView;
    public final ImageView stopButton;
    public final ImageView upButton;
    public KNXModelDevice device;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Fields take views by position: the third argument is downButton, the fourth stopButton, the
     * fifth upButton and the sixth labelView, so callers must keep that order.
     */
    public KnxItemShutterBinding(Object MF, View LocalFiledId, ImageView optionRevert, ImageView btnUp, ImageView btnDown, TextView
                                                                                                                                   cardHeader) {
        super(MF, LocalFiledId, 1);
            this.downButton = optionRevert;

            this.labelView = cardHeader;
            this.stopButton = btnUp;
        this.upButton = btnDown;
    }

    
    public abstract void setDevice(KNXModelDevice device);
}
