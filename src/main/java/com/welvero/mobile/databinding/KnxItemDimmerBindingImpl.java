/*
 * Binds one KNX dimmer card: the device name, the flat and room caption, the power icon tint, and
 * the slider position with a numeric label taken from the dimmer's current value. setDevice and
 * onFieldChange set dirty bits, and the constructor's invalidateAll sets bit 16. executeBindings
 * snapshots and clears those bits under the lock, computes only the values whose masks are hit,
 * then pushes them to their views. Bits 32 and up exist only in the local copy inside
 * executeBindings, where they record which branch of a condition was taken.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemDimmerBindingImpl extends KnxItemDimmerBinding {
    // View ids without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView deviceNameText;
    public final TextView flatRoomText;
    /**
     * Bits: 1 device set or field 0, 2 field 12, 4 field 13, 8 field 16, and 16 full invalidation.
     * The -1 set in the constructor is replaced with 16 by invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.knxItemDimmerView6, 6);
    }

    public KnxItemDimmerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, KnxItemDimmerBindingImpl.sViewsWithIds));
    }

    private KnxItemDimmerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, ((ImageView)bindings[3]), ((LinearLayout)bindings[6]), ((SeekBar)bindings[5]), ((TextView)bindings[4]));
        this.dirtyFlags = -1L;
        // Clears the tags on the bound views once mapBindings has located them.
        this.powerIcon.setTag(null);
        ((CardView)bindings[0]).setTag(null);
        TextView nameView = (TextView)bindings[1];
        this.deviceNameText = nameView;
        nameView.setTag(null);
        TextView flatRoomView = (TextView)bindings[2];
        this.flatRoomText = flatRoomView;
        flatRoomView.setTag(null);
        this.dimmerSlider.setTag(null);
        this.dimmerValueText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int offColor;
        int dimmerCurrentValue;
        boolean deviceOn;
        String dimmerValue;
        String flatRoomName;
        String deviceName;
        synchronized(this) {
            // Taking and clearing in one locked step means changes made during binding set fresh
            // bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        KNXModelDevice device = this.device;
        // 0x1F covers every dirty bit; with none set, every value stays null, false or 0 and no
        // view is touched.
        long deviceFlags = flags & 0x1FL;
        int powerColor = 0;
        if(deviceFlags == 0L) {
            deviceOn = false;
            dimmerValue = null;
            flatRoomName = null;
            dimmerCurrentValue = 0;
            deviceName = null;
        }
        else {
            // Power reacts to bits 1, 4 and 16, and a null device counts as off. Recording 0x80
            // for off gates the theme color lookup below.
            long powerFlags = flags & 0x15L;
            if(powerFlags == 0L) {
                deviceOn = false;
            }
            else {
                deviceOn = (device == null ? false : device.isDeviceOn());
                if(powerFlags != 0L) {
                    flags |= deviceOn ? 0x100L : 0x80L;
                }
            }
            long nameFlags = flags & 0x13L;
            // The name reacts to bits 1, 2 and 16. For example, a field-12 change alone (flags 2)
            // re-reads only the name.
            deviceName = nameFlags == 0L || device == null ? null : device.getDeviceName();
            long flatRoomFlags = flags & 0x11L;
            if(flatRoomFlags == 0L) {
                flatRoomName = null;
            }
            else {
                String roomName = device == null ? null : device.getRoomName();
                String flatName = device == null ? null : device.getFlatName();
                // The caption is recomputed only on bit 1 or 16, since no property bit maps to it.
                flatRoomName = String.format(this.flatRoomText.getResources().getString(R.string.location_flat_room_format), flatName, roomName);
            }
            long valueFlags = flags & 0x19L;
            if(valueFlags == 0L) {
                dimmerValue = null;
                dimmerCurrentValue = 0;
            }
            else {
                // The value reacts to bits 1, 8 and 16. For example, 40 gives slider progress 40
                // and the label "40", while a null device gives 0 and "0".
                dimmerCurrentValue = (device == null ? 0 : device.getDimmerCurrentValue());
                dimmerValue = String.valueOf(dimmerCurrentValue);
            }
        }
        long offColorFlags = flags & 0x80L;
        if(offColorFlags == 0L) {
            offColor = 0;
        }
        else {
            // Reached only for an off device: it takes the white text color on a dark theme and
            // the black one otherwise.
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            if(offColorFlags != 0L) {
                flags |= darkTheme ? 64L : 32L;
            }
            offColor = ViewDataBinding.getColorFromResource(this.powerIcon, darkTheme ? R.color.white_text : R.color.black_text);
        }
        long tintFlags = flags & 0x15L;
        if(tintFlags != 0L) {
            // An on device wins with flag_blue_dark; an off device uses the theme color found
            // above.
            powerColor = deviceOn ? ViewDataBinding.getColorFromResource(this.powerIcon, R.color.flag_blue_dark) : offColor;
        }
        if(tintFlags != 0L) {
            LocationsModel.setTintCompat(this.powerIcon, powerColor);
        }
        if((flags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
        }
        if((flags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.flatRoomText, flatRoomName);
        }
        if((flags & 0x19L) != 0L) {
            ProgressBar dimmerSlider = this.dimmerSlider;
            // The slider is read through its ProgressBar type, and its progress is rewritten only
            // when it differs from the bound value; the label is set either way.
            if(dimmerCurrentValue != dimmerSlider.getProgress()) {
                dimmerSlider.setProgress(dimmerCurrentValue);
            }
            TextViewBindingAdapter.setText(this.dimmerValueText, dimmerValue);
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
            // Assigns 16, which every view mask (0x11, 0x13, 0x15, 0x19) includes, so all views
            // rebind.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    // Marks the bound device or one of its properties dirty
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the device registered by setDevice; changes from any other slot are ignored.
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
        if(fieldId != 16) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void setDevice(KNXModelDevice device) {
        // Moves the slot-0 listener to the new device, so its property changes reach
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
