/*
 * Fills an electric relay list item from a RELAYModelDevice: the device name, a flat and room line
 * built from a format resource, and an icon tint that shows whether the device is on. setDevice
 * and observed property changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears them and updates only the views whose inputs changed. Bit 1 is the device, bit
 * 2 one property, and bit 4 a full refresh.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class RelayItemElectricBindingImpl extends RelayItemElectricBinding {
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public RelayItemElectricBindingImpl(DataBindingComponent component, View view) {
        // mapBindings returns the 4 tagged views: slot 0 is the root card, slot 3 the icon, and
        // slots 1 and 2 the texts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private RelayItemElectricBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (ImageView) bindings[3], (CardView) bindings[0], component);
        card.setTag(null);
        icon.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDevice(fieldId, (RELAYModelDevice) object);
    }

    // Marks the dirty bit that belongs to the changed property of the bound device (0 means all properties).
    public final boolean onChangeDevice(int fieldId, RELAYModelDevice rELAYModelDevice) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 13) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public final void setDevice(RELAYModelDevice rELAYModelDevice) {
        // Moves the change listener to the new device so its notifications reach onChangeDevice.
        updateRegistration(0, rELAYModelDevice);
        this.mDevice = rELAYModelDevice;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Read and cleared under the lock, so changes that arrive mid-pass set new bits for
            // another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RELAYModelDevice rELAYModelDevice = this.mDevice;
        String str = null;
        boolean z;
        String deviceName;
        // A null device counts as off. Bits 16 and 8 record the on and off branches.
        if ((7 & j) != 0) {
            if (rELAYModelDevice != null) {
                z = rELAYModelDevice.isDeviceOn();
            } else {
                z = false;
            }
            j |= z ? 16L : 8L;
            // 5 leaves out bit 2, so a change to property id 13 retints the icon without rewriting
            // the texts. For a null device the flat and room arguments are null.
            if ((j & 5) != 0) {
                String roomName;
                if (rELAYModelDevice != null) {
                    deviceName = rELAYModelDevice.getDeviceName();
                    roomName = rELAYModelDevice.getRoomName();
                    str = rELAYModelDevice.getFlatName();
                } else {
                    deviceName = null;
                    roomName = null;
                }
                str = String.format(this.mboundView2.getResources().getString(R.string.location_flat_room_format), str, roomName);
            } else {
                deviceName = null;
            }
        } else {
            deviceName = null;
            z = false;
        }
        int offColor;
        // An off device uses white_text on a dark theme and black_text on a light one, read from
        // MyUtils at bind time; an on device uses flag_blue_dark.
        if ((j & 8) != 0) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            j |= darkTheme ? 64L : 32L;
            offColor = ViewDataBinding.getColorFromResource(this.icon, darkTheme ? R.color.white_text : R.color.black_text);
        } else {
            offColor = 0;
        }
        int tintColor = (7 & j) != 0 ? (z ? ViewDataBinding.getColorFromResource(this.icon, R.color.flag_blue_dark) : offColor) : 0;
        if ((7 & j) != 0) {
            LocationsModel.setTintCompat(this.icon, tintColor);
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deviceName);
            TextViewBindingAdapter.setText(this.mboundView2, str);
        }
    }
}
