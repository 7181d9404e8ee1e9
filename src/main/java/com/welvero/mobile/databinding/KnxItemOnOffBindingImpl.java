/*
 * Binds one on/off device to a card with its name, a flat-and-room location line and an icon
 * coloured green when on and neutral when off. setDevice and device property callbacks mark bits
 * in dirtyFlags and request a rebind. executeBindings takes and clears them and updates only the
 * views whose masks match. invalidateAll sets 0x8, which every mask includes, forcing a full
 * refresh.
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
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemOnOffBindingImpl extends KnxItemOnOffBinding   {

    public final TextView deviceNameView;
    public final TextView locationView;
    
    /**
     * The constructor's invalidateAll replaces this with 0x8; later bits are 0x1 for the device or
     * id 0, 0x2 for id 12 and 0x4 for id 13, guarded by this.
     */
    public long dirtyFlags = -1L;
    
    public KnxItemOnOffBindingImpl(DataBindingComponent DataBindingComponent_, View View)
    {
        // Four slots and no id map: 0 card, 1 name, 2 location, 3 icon.
        this(DataBindingComponent_, View,
                ViewDataBinding.mapBindings(DataBindingComponent_, View, 4, null, null));
    }
    
    private KnxItemOnOffBindingImpl(DataBindingComponent DataBindingComponent_, View View, Object[] sBindingComponents)
    {
        super(View, (ImageView) sBindingComponents[3],(CardView) sBindingComponents[0],DataBindingComponent_);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.deviceNameView = ((TextView) sBindingComponents[1]) ;
        this.deviceNameView.setTag(null);
        this.locationView = ((TextView) sBindingComponents[2]) ;
        this.locationView.setTag(null);
        setRootTag(View);
        // Must follow the view assignments, because the rebind it requests uses those fields.
        invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(int mIndex, int targetFieldID,
                           Object MObject)
    {
        // Slot 0 holds the device registered by setDevice; other indexes return false and trigger
        // nothing.
        if (mIndex != 0) {
            return false;
        }
        return onFieldChange(( KNXModelDevice) MObject, targetFieldID);
    }
    
    // marks the bindings that depend on the changed property as dirty
    private boolean onFieldChange(KNXModelDevice ModelKNX,
                                  int MFieldId) {
        // A recognised id ORs its bit and returns true so the binding rebinds; any other id
        // returns false. Id 13 sets 0x4, which only the on/off mask 0xd contains.
        if(MFieldId==0){
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if(MFieldId==12){
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if(MFieldId==13){
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long MDirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock keeps changes made during this pass for the next one.
            MDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String DeviceNameV = null;
        KNXModelDevice MDevice = device;
        int iconTint = 0;
        boolean isDeviceOnV = false;
        String locationStrValue = null;
        String roomNameV = null;
        String flatNameV=null;
        if ((MDirtyFlags & 0xfL) != 0) {
            if ((MDirtyFlags & 0xdL) != 0) {
                if (MDevice != null) {
                    // read device.isDeviceOn()
                    isDeviceOnV = MDevice.isDeviceOn();
                }
                if ((MDirtyFlags & 0xdL) != 0) {
                    // Local-only bits 0x20 (on) and 0x10 (off) select the tint branch; with no
                    // device, isDeviceOnV stays false.
                    if (isDeviceOnV) {
                        MDirtyFlags |= 0x20;
                    }
                    else {
                        MDirtyFlags|= 0x10L;
                    }
                }
            }
            if ((MDirtyFlags & 0xbL) != 0) {
                
                if (MDevice != null) {
                    // read device.deviceName
                    DeviceNameV = MDevice.getDeviceName();
                }
            }
            // Mask 0x9 contains only 0x1 and 0x8, so location text follows device swaps, id 0 and
            // invalidateAll only.
            if ((MDirtyFlags & 0x9L) != 0) {
                
                if (MDevice != null) {
                    // read device.roomName
                    roomNameV = MDevice.getRoomName();
                    // read device.flatName
                    flatNameV = MDevice.getFlatName();
                }
                // format the location from device.flatName and device.roomName
                locationStrValue = String.format(locationView.getResources().getString(R.string.location_flat_room_format),
                                                                                                           flatNameV, roomNameV);
            }
        }
        // the default tint follows the app's night mode
        if ((MDirtyFlags & 0x10L) != 0){
            boolean isAppNightModeEnabled = MyUtils.getInstance().isAppNightMode;
            if ((MDirtyFlags & 0x10L) != 0) {
                if (isAppNightModeEnabled) {
                    MDirtyFlags |= 0x80L;
                }
                else {
                    MDirtyFlags |= 0x40L;
                }
            }
            // Example: device off in day mode gives 0x10 with the flag false, so the tint is
            // black_text.
            iconTint = isAppNightModeEnabled ?
                           ViewDataBinding.getColorFromResource(this.iconView, R.color.white_text): ViewDataBinding.getColorFromResource(this.iconView, R.color.black_text);
        }
        if ((MDirtyFlags & 0xdL) != 0) {
            
                // When on, green_success replaces the default, and the night branch was skipped.
                if (isDeviceOnV) {
                    iconTint = 
                                    ViewDataBinding.getColorFromResource(this.iconView, R.color.green_success);
                }
        }
        if ((MDirtyFlags & 0xdL) != 0) {
            LocationsModel.setTintCompat(this.iconView, iconTint);
        }
            if ((MDirtyFlags & 0xbL) != 0) {
                TextViewBindingAdapter.setText(this.deviceNameView, DeviceNameV);
            }
            if ((MDirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.locationView, locationStrValue);
            }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0)
                return false;
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public final void setDevice(KNXModelDevice device) {
        // Switches observation in slot 0 to the new device so its callbacks arrive as index 0.
        updateRegistration(0, device);
        this.device = device;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies with BR.model, then schedules executeBindings to apply bit 0x1.
        notifyPropertyChanged(BR.model);
        requestRebind();
    }
}
