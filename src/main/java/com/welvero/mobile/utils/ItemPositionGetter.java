/*
 * Turns a model object into its stored list position, using the kind given at construction to
 * choose which model type to cast to and which getter to call. The same instance must only be
 * applied to objects of the type its kind selects.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

import java.util.function.ToIntFunction;

public final class ItemPositionGetter implements ToIntFunction {
    public final int kind;

    public ItemPositionGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object value) {
        int kind = this.kind;
        // If the value is not of the type this kind expects, the cast throws ClassCastException.
        if (kind == 0) return ((MyLocationDeviceModel) value).getItem_pos();
        if (kind == 1) return ((MyLocationModel) value).getItem_pos();
        if (kind == 2) return ((RELAYModelDevice) value).getDevice_pos();
        if (kind == 3) return ((RFModelDevice) value).getDevice_pos();
        // Any kind other than 0 to 3, including negative values, ends up here.
        return ((KNXModelDevice) value).getDevice_pos();
    }
}
