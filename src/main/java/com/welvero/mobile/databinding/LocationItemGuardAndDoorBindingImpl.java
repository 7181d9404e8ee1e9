/*
 * Binds a MyLocationDeviceModel to a list row by pushing the device's icon resource into iconView
 * and its name into nameText. setDevice and field changes reported by the observed device set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes those bits and writes only the
 * views whose bits are set. Every read and write of mDirtyFlags happens under the instance lock,
 * so a setter running alongside executeBindings does not lose bits.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

public class LocationItemGuardAndDoorBindingImpl extends LocationItemGuardAndDoorBinding {

    /**
     * Maps the itemLayout view id to slot 3 of the mapped view array; executeBindings never writes
     * to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemLayout, 3);
    }

    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): device.name
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public long mDirtyFlags;

    public LocationItemGuardAndDoorBindingImpl(Object bindingComponent, View root, ImageView iconView,
            LinearLayout modelLayout, TextView nameText) {
        super(bindingComponent, root, iconView, modelLayout, nameText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because bit 0x4 alone passes both the
                // icon test (0x5) and the name test (0x7) in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDevice(MyLocationDeviceModel Device) {
        // Observes the new device in slot 0, so its later property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Device);
        this.device = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((MyLocationDeviceModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole device (0x1), which refreshes both icon and name. Field id 39
     * sets 0x2, which only the name test (0x7) picks up. Any other id returns false and requests
     * no rebind.
     */
    private boolean onChangeDevice(MyLocationDeviceModel Device, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceName = null;
        MyLocationDeviceModel device = this.device;
        int deviceFindDeviceIcon = 0;

        // Worked case: dirtyFlags 0x2 passes 0x7 but fails 0x5, so only getName runs and only
        // nameText is written, while 0x1 or 0x4 pass both tests. With a null device the icon
        // resource stays 0 and the name stays null, and both are still written.
        if ((dirtyFlags & 0x7L) != 0) {
                if (device != null) {
                    // read device.name
                    deviceName = device.getName();
                }
                if ((dirtyFlags & 0x5L) != 0 && device != null) {
                    // read device.findDeviceIcon()
                    deviceFindDeviceIcon = device.findDeviceIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            iconView.setImageResource(deviceFindDeviceIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }
}
