/*
 * Binds an RFModelDevice to a gas item card: device name, a formatted flat/room line, and an icon
 * tint chosen from the device's on/off state. Setting a device or an observed property change only
 * records bits in mDirtyFlags and requests a rebind. executeBindings then snapshots the bits and
 * updates only the affected views.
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
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class RfItemGasBindingImpl extends RfItemGasBinding {

    // bits 0-2: device changes, bit 3: full rebind, higher bits: chosen colour branches
    public long mDirtyFlags = -1L;

    public final TextView deviceNameView;

    public final TextView locationView;

    public RfItemGasBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four tagged views arrive in a fixed order: card 0, name 1, location 2, icon 3,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RfItemGasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[3], (CardView) bindings[0], bindingComponent);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.deviceNameView = (TextView) bindings[1];
        this.deviceNameView.setTag(null);
        this.locationView = (TextView) bindings[2];
        this.locationView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the starting -1 with only 0x8. All of the masks used in
        // executeBindings contain 0x8, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDevice(RFModelDevice Device) {
        // Registers the new device as observable local field 0, dropping the observer on any
        // earlier device, so its property changes come back through onFieldChange.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((RFModelDevice) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 flags everything about the device, 12 only its name and 13 only its on/off
     * tint. A true result lets the base class schedule a rebind, and any other id returns false
     * and changes nothing.
     */
    private boolean onChangeDevice(RFModelDevice Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing together under the lock keeps bits set during this pass for a
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RFModelDevice device = mDevice;
        String location = null;
        boolean deviceOn;
        String deviceName;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd (bits 0x1, 0x4, 0x8) gates the on/off read. A pure name change (0x2) never
            // touches the icon.
            long onFlags = dirtyFlags & 0xdL;
            if (onFlags != 0) {
                if (device != null) {
                    deviceOn = device.isDeviceOn();
                } else {
                    deviceOn = false;
                }
                if (onFlags != 0) {
                    if (deviceOn) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                deviceOn = false;
            }
            deviceName = (dirtyFlags & 0xbL) != 0 && device != null ? device.getDeviceName() : null;
            // Only a new device or a full rebind (mask 0x9) rebuilds the location. With no device,
            // both names given to the format string are null.
            if ((dirtyFlags & 0x9L) != 0) {
                String flatName;
                String roomName;
                if (device != null) {
                    roomName = device.getRoomName();
                    flatName = device.getFlatName();
                } else {
                    flatName = null;
                    roomName = null;
                }
                location = String.format(locationView.getResources().getString(R.string.location_flat_room_format), flatName, roomName);
            }
        } else {
            location = null;
            deviceName = null;
            deviceOn = false;
        }
        long offFlags = dirtyFlags & 0x10L;
        int offColor;
        if (offFlags != 0) {
            // The dark-theme flag is sampled only here, so changing theme has no visible effect
            // until another pass needs the off colour.
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            if (offFlags != 0) {
                dirtyFlags |= darkTheme ? 0x80L : 0x40L;
            }
            offColor = ViewDataBinding.getColorFromResource(iconView, darkTheme ? R.color.white_text : R.color.black_text);
        } else {
            offColor = 0;
        }
        long tintFlags = dirtyFlags & 0xdL;
        // Example: a device that is on, set via setDevice, gives dirty 0x1|0x20, so the tint is
        // green_success. Off in dark theme gives 0x1|0x10|0x80 and white_text.
        int tintColor = tintFlags != 0 ? deviceOn ? ViewDataBinding.getColorFromResource(iconView, R.color.green_success) : offColor : 0;
        if (tintFlags != 0) {
            LocationsModel.setTintCompat(this.iconView, tintColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.deviceNameView, deviceName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.locationView, location);
        }
    }
}
