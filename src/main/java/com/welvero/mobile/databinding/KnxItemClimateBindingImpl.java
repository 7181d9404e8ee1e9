/*
 * Binds one KNX climate device card: the name, the flat and room caption, the current and desired
 * temperatures, the mode and fan icons and the power tint. It also writes edits of the current
 * temperature back into the device. setDevice and onFieldChange set dirty bits, and
 * executeBindings snapshots them, derives each value only when its mask is hit, and pushes it to
 * its view. The constructor ends with invalidateAll, so the first pass binds every view and
 * attaches the text watcher. Bits above 0x80 live only in the local copy inside executeBindings,
 * where they mark which branch of a condition was taken.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemClimateBindingImpl extends KnxItemClimateBinding {
    // View ids without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView deviceNameText;
    public final TextView flatRoomText;
    /**
     * Attached to currentTempText only on passes that carry bit 0x80.
     */
    public final InverseBindingListener tempInverseListener;
    /**
     * Bits: 1 device set or field 0, 2 field 12, 4 field 13, 8 field 9, 16 field 26, 0x20 field 8,
     * 0x40 field 10, and 0x80 full invalidation. The initial -1 is replaced with 0x80 by the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.knxItemClimateView8, 8);
        sViewsWithIds.put(R.id.verificationContentLayout, 9);
        sViewsWithIds.put(R.id.knxItemClimateView10, 10);
        sViewsWithIds.put(R.id.knxItemClimateView11, 11);
    }

    public KnxItemClimateBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, KnxItemClimateBindingImpl.sViewsWithIds));
    }

    private KnxItemClimateBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, ((ImageView)bindings[6]), ((AppCompatImageView)bindings[11]), ((ImageView)bindings[3]), ((AppCompatImageView)bindings[10]), ((ImageView)bindings[5]), ((ConstraintLayout)bindings[8]), ((AppCompatTextView)bindings[4]), ((AppCompatTextView)bindings[7]));
        LinearLayout layout = (LinearLayout)bindings[9];
        // Writes the edited current temperature back to the bound device
        this.tempInverseListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String currentTemp = TextViewBindingAdapter.getTextString(KnxItemClimateBindingImpl.this.currentTempText);
                KNXModelDevice device = KnxItemClimateBindingImpl.this.device;
                // With no bound device, the edited text is ignored.
                if(device != null) {
                    device.setCurrentTemp(currentTemp);
                }
            }
        };
        // Clears the tags on the bound views once mapBindings has located them.
        this.fanIcon.setTag(null);
        this.powerButton.setTag(null);
        this.modeIcon.setTag(null);
        ((CardView)bindings[0]).setTag(null);
        TextView nameView = (TextView)bindings[1];
        this.deviceNameText = nameView;
        nameView.setTag(null);
        TextView flatRoomView = (TextView)bindings[2];
        this.flatRoomText = flatRoomView;
        flatRoomView.setTag(null);
        this.currentTempText.setTag(null);
        this.desiredTempText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear happen in one locked step, so changes made during binding start a new
        // pass.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        KNXModelDevice device = this.device;
        String deviceName;
        Drawable modeDrawable;
        String desiredTemp;
        String flatRoomName;
        String currentTemp;
        boolean deviceOn;
        int climateFanSpeed;
        boolean fanOff;
        // 0xFF covers every dirty bit; with none set, no view mask below can match and no view is
        // touched.
        if((0xFFL & flags) != 0L) {
            // Each value is read only when its own mask hits. For example, a field-12 change
            // (flags 2) matches 0x83 but not 0x89, so only the name is re-read.
            deviceName = (flags & 0x83L) != 0L && device != null ? device.getDeviceName() : null;
            long modeFlags = flags & 0x91L;
            if(modeFlags != 0L) {
                // A null device reads as 0, which selects the cool drawable; only an hcMode of
                // exactly 100 selects heat.
                boolean hcModeActive = (device != null ? device.getHcMode() : 0) == 100;
                if(modeFlags != 0L) {
                    flags |= hcModeActive ? 0x80000L : 0x40000L;
                }
                modeDrawable = hcModeActive ? AppCompatResources.getDrawable(this.modeIcon.getContext(), R.drawable.ic_climate_mode_heat) : AppCompatResources.getDrawable(this.modeIcon.getContext(), R.drawable.ic_climate_mode_cool);
            }
            else {
                modeDrawable = null;
            }
            desiredTemp = (flags & 0xC1L) != 0L && device != null ? device.getDesiredTemp() : null;
            currentTemp = (flags & 0x89L) != 0L && device != null ? device.getCurrentTemp() : null;
            if((flags & 0x81L) != 0L) {
                String flatName = device != null ? device.getFlatName() : null;
                String roomName = device != null ? device.getRoomName() : null;
                // The caption is filled from a resource format with the flat name and then the
                // room name. It is recomputed only on bit 1 or 0x80, since no property bit maps to
                // it.
                flatRoomName = String.format(this.flatRoomText.getResources().getString(R.string.location_flat_room_format), flatName, roomName);
            }
            else {
                flatRoomName = null;
            }
            long powerFlags = flags & 0x85L;
            if(powerFlags != 0L) {
                // Bit 0x4000 records that the device is off and gates the theme color lookup
                // below; a null device counts as off.
                deviceOn = device != null ? device.isDeviceOn() : false;
                if(powerFlags != 0L) {
                    flags |= deviceOn ? 0x8000L : 0x4000L;
                }
            }
            else {
                deviceOn = false;
            }
            long fanFlags = flags & 0xA1L;
            if(fanFlags != 0L) {
                // A null device reads as speed 0. Speed 0 counts as fan off and records 0x2000;
                // any other speed records 0x1000 and goes on to the per-speed choice.
                climateFanSpeed = device != null ? device.getClimateFanSpeed() : 0;
                fanOff = climateFanSpeed == 0;
                if(fanFlags != 0L) {
                    flags |= fanOff ? 0x2000L : 0x1000L;
                }
            }
            else {
                climateFanSpeed = 0;
                fanOff = false;
            }
        }
        else {
            deviceName = null;
            modeDrawable = null;
            desiredTemp = null;
            flatRoomName = null;
            currentTemp = null;
            deviceOn = false;
            climateFanSpeed = 0;
            fanOff = false;
        }
        long fanSpeedOneFlags = flags & 0x1000L;
        boolean fanSpeedOne;
        if(fanSpeedOneFlags != 0L) {
            if(device != null) {
                // Reached only when the speed was non-zero, so the device is present and its speed
                // is read again for the speed-one and speed-two tests.
                climateFanSpeed = device.getClimateFanSpeed();
            }
            fanSpeedOne = climateFanSpeed == 1;
            if(fanSpeedOneFlags != 0L) {
                flags |= fanSpeedOne ? 0x20000L : 0x10000L;
            }
        }
        else {
            fanSpeedOne = false;
        }
        long offColorFlags = flags & 0x4000L;
        int powerColor;
        if(offColorFlags != 0L) {
            // Reached only for a device that is off: it takes the white text color on a dark theme
            // and the black one otherwise.
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            if(offColorFlags != 0L) {
                flags |= darkTheme ? 2048L : 1024L;
            }
            powerColor = ViewDataBinding.getColorFromResource(this.powerButton, darkTheme ? R.color.white_text : R.color.black_text);
        }
        else {
            powerColor = 0;
        }
        if((flags & 0x85L) != 0L) {
            // An on device overrides the theme color with green_success; an off device keeps the
            // color found above.
            if(deviceOn) {
                powerColor = ViewDataBinding.getColorFromResource(this.powerButton, R.color.green_success);
            }
        }
        else {
            // Without any of the 0x85 bits the tint is not applied below, so this 0 is never
            // pushed to the view.
            powerColor = 0;
        }
        long fanSpeedTwoFlags = flags & 0x10000L;
        Drawable fanDrawable;
        if(fanSpeedTwoFlags != 0L) {
            // Speed 2 picks the two-speed icon; any other non-zero speed other than 1, such as 3
            // or 7, gets the three-speed icon.
            boolean fanSpeedTwo = climateFanSpeed == 2;
            if(fanSpeedTwoFlags != 0L) {
                flags |= fanSpeedTwo ? 0x200L : 0x100L;
            }
            fanDrawable = fanSpeedTwo ? AppCompatResources.getDrawable(this.fanIcon.getContext(), R.drawable.ic_fan_speed_two) : AppCompatResources.getDrawable(this.fanIcon.getContext(), R.drawable.ic_fan_speed_three);
        }
        else {
            fanDrawable = null;
        }
        // Speed 1 replaces the drawable with the one-speed icon. When the fan is off, 0x1000 is
        // absent, so the drawable is cleared here and the fan-off icon is chosen next.
        if((flags & 0x1000L) != 0L) {
            if(fanSpeedOne) {
                fanDrawable = AppCompatResources.getDrawable(this.fanIcon.getContext(), R.drawable.ic_fan_speed_one);
            }
        }
        else {
            fanDrawable = null;
        }
        long fanIconFlags = flags & 0xA1L;
        // Trace for speed 2: not off (0x1000) and not one (0x10000), so the two-speed icon
        // survives. Speed 0 gives ic_fan_off directly.
        Drawable fanIconDrawable = fanIconFlags != 0L ? (fanOff ? AppCompatResources.getDrawable(this.fanIcon.getContext(), R.drawable.ic_fan_off) : fanDrawable) : null;
        if(fanIconFlags != 0L) {
            this.fanIcon.setImageDrawable(fanIconDrawable);
        }
        if((flags & 0x85L) != 0L) {
            LocationsModel.setTintCompat(this.powerButton, powerColor);
        }
        if((flags & 0x91L) != 0L) {
            this.modeIcon.setImageDrawable(modeDrawable);
        }
        if((flags & 0x83L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
        }
        if((0x81L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.flatRoomText, flatRoomName);
        }
        if((flags & 0x89L) != 0L) {
            TextViewBindingAdapter.setText(this.currentTempText, currentTemp);
        }
        // Only a full invalidation attaches the watcher, so it is added once per invalidateAll
        // rather than on every temperature change.
        if((flags & 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.currentTempText, this.tempInverseListener);
        }
        if((flags & 0xC1L) != 0L) {
            TextViewBindingAdapter.setText(this.desiredTempText, desiredTemp);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x80, which every view mask in executeBindings includes.
            this.dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    // Marks the bound device or one of its properties dirty
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the device registered by setDevice; changes from other slots are not handled.
        if(localFieldId != 0) {
            return false;
        }
        KNXModelDevice device = (KNXModelDevice)object;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if(fieldId == 12) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if(fieldId == 13) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        if(fieldId == 9) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if(fieldId == 26) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        if(fieldId == 8) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        if(fieldId != 10) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public final void setDevice(KNXModelDevice device) {
        // Moves the slot-0 listener to the new device, so its property changes arrive in
        // onFieldChange.
        this.updateRegistration(0, device);
        this.device = device;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }
}
