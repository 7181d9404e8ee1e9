/*
 * Binds one heating device to a card that shows its name, a flat-and-room location line, an arrow
 * icon tinted by on/off state, and current and desired temperature texts. Edits to the current
 * temperature are written back into the device. setDevice and property callbacks from the device
 * each OR a bit into dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose masks match. Bit 0x20, set by invalidateAll, is in every
 * mask, so it redraws everything and also attaches the temperature listener.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemHeatingBindingImpl extends KnxItemHeatingBinding   {

    /**
     * Maps three view ids to slots 6, 7 and 8 of the nine-slot array that mapBindings fills, so
     * those views are found by id rather than by binding position.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    // writes the edited current temperature back to the bound device
    public final InverseBindingListener currentTempListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            KnxItemHeatingBinding binding = KnxItemHeatingBindingImpl.this;
            String currentTemp = TextViewBindingAdapter.getTextString(binding.currentTempText);
            KNXModelDevice boundDevice = binding.device;
            // With no device bound, the typed text is discarded and nothing is stored.
            if (boundDevice != null) {
                boundDevice.setCurrentTemp(currentTemp);
            }
        }
    };
    static {
        viewIdIndexMap.put(R.id.verificationContentLayout, 6);
        viewIdIndexMap.put(R.id.knxItemHeatingView7, 7);
        viewIdIndexMap.put(R.id.knxItemHeatingView8, 8);
    }
    
    public final TextView deviceNameView;
    public final TextView locationView;
    
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll overwrites it with
     * 0x20. Afterwards 0x1 means device or id 0, 0x2 id 12, 0x4 id 13, 0x8 id 9, 0x10 id 10 and
     * 0x20 full refresh, all guarded by this.
     */
    public long dirtyFlags = -1L;
    
    public KnxItemHeatingBindingImpl(DataBindingComponent DataBindingComponent_,
                                     View View)
    {
        // mapBindings returns nine slots: 0 to 2 are kept by this class, and 3 to 5, 7 and 8 go to
        // the superclass.
        this(DataBindingComponent_, View,
                ViewDataBinding.mapBindings(DataBindingComponent_, View, 9, null, viewIdIndexMap));
    }
    
    private KnxItemHeatingBindingImpl(DataBindingComponent DataBindingComponent_,
                                      View View, Object[] sBindingComponents)
    {
        super(DataBindingComponent_, View
                ,(AppCompatImageView) sBindingComponents[8],(AppCompatImageView) sBindingComponents[7]
                ,(ImageView) sBindingComponents[3],(AppCompatTextView) sBindingComponents[4]
                ,(AppCompatTextView) sBindingComponents[5]);
        LinearLayout layout = (LinearLayout) sBindingComponents[6];
        this.arrowIcon.setTag(null);
        ((CardView) sBindingComponents[0]).setTag(null);
        this.deviceNameView = ((TextView) sBindingComponents[1]) ;
        this.deviceNameView.setTag(null);
        this.locationView = ((TextView) sBindingComponents[2]) ;
        this.locationView.setTag(null);
        this.currentTempText.setTag(null);
        this.desiredTempText.setTag(null);
        setRootTag(View);
        // Runs last, after every view field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(int mIndex, int TargetFieldId,
                           Object MObject)
    {
        // Only observable slot 0, the device registered in setDevice, is tracked; any other index
        // returns false, so no rebind happens.
        if (mIndex != 0) {
            return false;
        }
        return onFieldChange(( KNXModelDevice) MObject,TargetFieldId);
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onFieldChange(KNXModelDevice ModelKNX,
                                  int FieldId) {
        // Each recognised id sets its own bit and returns true to ask for a rebind; unknown ids
        // return false. Id 0 sets 0x1, the same bit setDevice uses, which every mask includes.
        if (FieldId== 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if(FieldId== 12){
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if(FieldId== 13){
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if(FieldId==9) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if(FieldId==10){
            synchronized(this){
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long MDirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change arriving mid-pass marks
            // the next pass instead of being lost.
            MDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        KNXModelDevice MDevice = device;
        boolean isDeviceOnV = false;
        String DeviceNameV = null;
        String DeviceDesiredTempV=null;
        String DeviceCurrentTempV = null;
        int colorPrimary=0;
        String DeviceLocationValue=null;
        // Example: an id 13 change leaves only 0x4, which matches 0x25 alone, so only isDeviceOn
        // is read and only the arrow tint is reapplied.
        if (( (MDirtyFlags & 0x3fL) != 0) ) {
            
            
            if ((MDirtyFlags & 0x31L) != 0) {
                
                    if (MDevice != null) {
                        // read device.desiredTemp
                        DeviceDesiredTempV = MDevice.getDesiredTemp();
                    }
            }
            // read device.currentTemp
            if ((MDirtyFlags & 0x29L) != 0) {
                if (MDevice != null) {
                    DeviceCurrentTempV = MDevice.getCurrentTemp();
                }
            }
            // Mask 0x21 holds only 0x1 and 0x20, so no single property id rebuilds the location;
            // setDevice, id 0 or invalidateAll does. With a null device, both names stay null and
            // still reach the format call.
            if ((MDirtyFlags & 0x21L) != 0) {
                String roomNameV = null;
                
                    if (MDevice != null) {
                        // read device.flatName
                        DeviceLocationValue = MDevice.getFlatName();
                        // read device.roomName
                        roomNameV = MDevice.getRoomName();
                    }
                    // format the location from device.flatName and device.roomName
                    DeviceLocationValue = String.format(locationView.getResources().getString(R.string.location_flat_room_format),
                                                                                                                                                            DeviceLocationValue, roomNameV);
            }
            // read device.deviceName
            if ((MDirtyFlags & 0x23L) != 0) {
                
                    if (MDevice != null) {
                        // read device.deviceName
                        DeviceNameV = MDevice.getDeviceName();
                    }
            }
            if ((MDirtyFlags & 0x25L) != 0) {
                if (MDevice != null) {
                    isDeviceOnV = MDevice.isDeviceOn();
                }
                if ((MDirtyFlags & 0x25L) != 0) {
                    // Bits 0x200 (on) and 0x100 (off) exist only in the local copy and pick the
                    // tint branch below; a null device counts as off.
                    if (isDeviceOnV) {
                        MDirtyFlags|=0x200L;
                    }
                    else {
                        MDirtyFlags|=0x100L;
                    }
                }
            }
        }
        // the default tint follows the app's night mode
        if ((MDirtyFlags & 0x100L) != 0){
            // The flag is read during this pass, so the tint reflects the night mode in force at
            // bind time.
            boolean NightModeEnabled = MyUtils.getInstance().isAppNightMode;
            if ((MDirtyFlags & 0x100L) != 0) {
                if (NightModeEnabled) {
                    MDirtyFlags |=  0x080;
                }
                else {
                    MDirtyFlags |= 0x40;
                }
            }
            // Off-state tint is white text in night mode and black otherwise; colorPrimary stays 0
            // until a branch sets it.
            colorPrimary = ViewDataBinding.getColorFromResource(arrowIcon, NightModeEnabled ? R.color.white_text : R.color.black_text);
        }
        if (((MDirtyFlags & 0x25L) != 0)) {
            // An on device overrides the tint with green_success, whatever the night mode.
            if (isDeviceOnV) {
                colorPrimary=ViewDataBinding.getColorFromResource(arrowIcon, R.color.green_success);
            }
        }
    
        if (((MDirtyFlags & 0x25L) != 0)) {
            LocationsModel.setTintCompat(this.arrowIcon, colorPrimary);
        }
        if ((MDirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.deviceNameView, DeviceNameV);
        }
        if ((MDirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.locationView, DeviceLocationValue);
        }
        if ((MDirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.currentTempText, DeviceCurrentTempV);
        }
        if ((MDirtyFlags & 0x20L) != 0) {
            // Only bit 0x20 attaches the watcher, so it is installed on a full invalidation but
            // not on each device change.
            TextViewBindingAdapter.setTextWatcher(this.currentTempText,currentTempListener);
        }
        if ((MDirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.desiredTempText, DeviceDesiredTempV);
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
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public final void setDevice(KNXModelDevice Device) {
        // Moves observation in slot 0 from any earlier device to this one, so its property
        // callbacks reach onFieldChange as index 0.
        updateRegistration(0, Device);
        this.device = Device;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies with BR.model, then requestRebind schedules executeBindings to apply bit 0x1.
        notifyPropertyChanged(BR.model);
        requestRebind();
    }
}
