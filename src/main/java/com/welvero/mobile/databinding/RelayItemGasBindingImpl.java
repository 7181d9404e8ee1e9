/*
 * Binds one relay device to a card row with an icon and two text views. setDevice stores the
 * device and marks it dirty, and onFieldChange marks changes reported by the observed device.
 * executeBindings later takes the pending bits and redraws only what they require: the device
 * name, a flat/room label, and an icon tint that is green_success when the device is on and a
 * theme text color when it is off. All pending state lives in mDirtyFlags, which is read and
 * written under the instance lock.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.content.res.Resources;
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

public class RelayItemGasBindingImpl extends RelayItemGasBinding {

    public final TextView deviceNameView;
    public final TextView roomNameView;
    /**
     * Bit 1 means the device variable or the whole device changed, bit 2 means field id 13 on the
     * device changed, and bit 4 means a full invalidate. The constructor's call to invalidateAll
     * replaces the -1 start value with 4.
     */
    public long mDirtyFlags = -1L;

    public RelayItemGasBindingImpl(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // The layout has four bound slots. mapBindings fills slots 0 to 3, and the private
        // constructor casts them to the card, the two text views and the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RelayItemGasBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                root,
                (ImageView) bindings[3],
                (CardView) bindings[0],
                bindingComponent
        );
        // Every bound view's tag is nulled here, so the only tag left afterwards is the one
        // setRootTag puts on the root.
        card.setTag((Object) null);
        icon.setTag(null);

        deviceNameView = (TextView) bindings[1];
        deviceNameView.setTag(null);
        roomNameView = (TextView) bindings[2];
        roomNameView.setTag(null);

        setRootTag(root);
        // invalidateAll sets bit 4 and asks for a rebind, so the first pass fills text and tint
        // even before setDevice runs. With a null device the icon takes the off color, and the
        // label is formatted from a null flat and a null room.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs therefore sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String deviceName = null;
        String location = null;
        boolean isDeviceOn = false;

        com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice device = mDevice;

        // Mask 7 covers bits 1, 2 and 4, so any pending change re-reads the on state. A null
        // device counts as off.
        if ((dirtyFlags & 7L) != 0) {
            if (device != null) {
                isDeviceOn = device.isDeviceOn();
            }
            if ((dirtyFlags & 7L) != 0) {
                if (isDeviceOn) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            String deviceRoom = null;
            // Mask 5 leaves out bit 2. For example, a field id 13 change alone (bits = 2) retints
            // the icon but leaves both texts as they were, while bits 1 or 4 refresh the texts
            // too.
            if ((dirtyFlags & 5L) != 0) {
                if (device != null) {
                    deviceName = device.getDeviceName();
                    deviceRoom = device.getRoomName();
                    location = device.getFlatName();
                }

                // Format string taking the flat and the room name
                Resources res = roomNameView.getResources();
                String resText = res.getString(R.string.location_flat_room_format);
                location = String.format(resText, location, deviceRoom);
            }
        }

        int backgroundColor = 0;
        long dirtyFlag8 = dirtyFlags & 8L;
        // Bit 8 is set above only when the device is off, so the theme lookup and color read
        // happen only then. When the device is on, backgroundColor stays 0 and is replaced below.
        if (dirtyFlag8 != 0) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            // Tint color used while the device is off
            if (dirtyFlag8 != 0) {
                if (darkTheme) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // A dark theme picks white_text and a light theme picks black_text, resolved through
            // the icon's context.
            int resId = R.color.white_text;
            if (!darkTheme) {
                resId = R.color.black_text;
            }
            backgroundColor = ViewDataBinding.getColorFromResource(icon, resId);
        }

        long selectTintColorFlag7 = dirtyFlags & 7L;
        int selectedTintColor = 0;

        if (selectTintColorFlag7 != 0) {
            // Select tint color for view ==================
            selectedTintColor = backgroundColor;
            // Example: an on device gets green_success; an off device under a dark theme gets the
            // white_text color from above.
            if (isDeviceOn) {
                selectedTintColor = ViewDataBinding.getColorFromResource(icon, R.color.green_success);
            }
        }

        if (selectTintColorFlag7 != 0) {
            LocationsModel.setTintCompat(icon, selectedTintColor);
        }

        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(deviceNameView, deviceName);
            TextViewBindingAdapter.setText(roomNameView, location);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the slot that setDevice registers the device under. Field id 0 sets bit
        // 1, field id 13 sets bit 2, and any other field returns false with no bit set.
        if (localFieldId == 0) {
            com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice deviceObject = (com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            } else if (fieldId == 13) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setDevice(RELAYModelDevice device) {
        // Registering under slot 0 replaces the listener on any earlier device, so a device this
        // row no longer shows stops reaching onFieldChange.
        updateRegistration(0, device);
        this.mDevice = device;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Binding id of the device variable
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // before the next pass merge into one set of bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending bits 1 and 2. This loses nothing, because bit 4 alone
            // passes both the mask-7 and mask-5 checks and so redraws everything.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

}
