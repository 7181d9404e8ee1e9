/*
 * Binds a relay device to the shutter row. The title and subtitle come from the device's name and
 * its flat/room label, and two of the three icons are tinted by the shutter state. State 0 marks
 * the first icon and state 1 marks the third icon with green_success, while an unmarked icon takes
 * the theme text color. setDevice, onFieldChange and invalidateAll set bits in mDirtyFlags under
 * the lock, and executeBindings clears them and redraws the parts they call for.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class RelayItemShutterBindingImpl extends RelayItemShutterBinding {

    /**
     * Maps a layout view id to slot 5 so that mapBindings also collects that view, which carries
     * no bound expression of its own.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relay_shutter_right_layout, 5);
    }

    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Bit 1 means device set or whole change, bit 2 means field id 55 change, and bit 4 means
     * invalidate all. Construction replaces the -1 start value with 4.
     */
    public long mDirtyFlags = -1L;


    public RelayItemShutterBindingImpl(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Six slots are filled: 0 to 4 from the bound views, and 5 from the id listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RelayItemShutterBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 4 becomes firstIcon, slot 5 becomes secondIcon and slot 3 becomes thirdIcon.
        // secondIcon is never tinted in executeBindings.
        super(
                bindingComponent,
                root,
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[3]
        );
        firstIcon.setTag(null);
        thirdIcon.setTag(null);
        ((CardView) bindings[0]).setTag(null);

        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag(null);

        setRootTag(root);
        // The first pass is scheduled before any device is set. With no device, the state counts
        // as 0, so the first icon is shown green_success.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits in one locked step leaves any change made mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String deviceName = null;
        String location = null;

        int mShutterState = 0;
        boolean mMoveUp = false;
        boolean mMoveDown = false;

        int selectedTintColor1 = 0;
        int selectedTintColor2 = 0;

        RELAYModelDevice device = deviceProxy;

        if ((dirtyFlags & 7L) != 0) {

            String deviceRoom = null;
            // Text is refreshed only for bits 1 or 4. A field id 55 change alone (bits = 2)
            // updates just the icon tints.
            if ((dirtyFlags & 5L) != 0) {
                if (device != null) {
                    deviceName = device.getDeviceName();
                    deviceRoom = device.getRoomName();
                    location = device.getFlatName();
                }

                // Format string taking the flat and the room name
                Resources res = subtitleView.getResources();
                String resText = res.getString(R.string.location_flat_room_format);
                location = String.format(resText, location, deviceRoom);
            }

            // The state is read whenever bit 1, 2 or 4 is set. Any value other than 0 or 1 marks
            // neither icon.
            if (device != null) {
                mShutterState = device.getShutterState();
            }
            mMoveUp = mShutterState == 0;
            mMoveDown = mShutterState == 1;

            // Bit 128 records that the first icon is not marked, and bit 512 that the third icon
            // is not. Only these two bits drive the color lookup below.
            if ((dirtyFlags & 7L) != 0) {
                if (mMoveUp) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (mMoveDown) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        int backgroundColor1 = 0;
        int backgroundColor2 = 0;
        // Mask 640 is 128 plus 512, so the theme is read only if at least one icon needs the
        // unmarked color.
        long dirtyFlag640 = dirtyFlags & 640L;
        if (dirtyFlag640 != 0) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            // Tint colors used for the inactive directions
            if ((dirtyFlag640 & 128L) != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlag640 & 512L) != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            int resId = R.color.white_text;
            if (!darkTheme) {
                resId = R.color.black_text;
            }
            // Each icon's unmarked color is resolved only when its own bit is set; otherwise its
            // backgroundColor stays 0 and green_success replaces it below.
            if ((dirtyFlag640 & 128L) != 0L) {
                backgroundColor1 = ViewDataBinding.getColorFromResource(firstIcon, resId);
            }
            if ((dirtyFlag640 & 512L) != 0L) {
                backgroundColor2 = ViewDataBinding.getColorFromResource(thirdIcon, resId);
            }
        }

        long selectTintColorFlag7 = dirtyFlags & 7L;

        if (selectTintColorFlag7 != 0) {
            // Select tint color for view ==================
            selectedTintColor1 = backgroundColor1;
            // Example: state 1 under a dark theme sets bits 128 and 1024, so firstIcon gets
            // white_text and thirdIcon gets green_success.
            if (mMoveUp) {
                selectedTintColor1 = ViewDataBinding.getColorFromResource(firstIcon, R.color.green_success);
            }
            selectedTintColor2 = backgroundColor2;
            if (mMoveDown) {
                selectedTintColor2 = ViewDataBinding.getColorFromResource(thirdIcon, R.color.green_success);
            }
        }

        if (selectTintColorFlag7 != 0) {
            LocationsModel.setTintCompat(firstIcon, selectedTintColor1);
            LocationsModel.setTintCompat(thirdIcon, selectedTintColor2);
        }

        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(titleView, deviceName);
            TextViewBindingAdapter.setText(subtitleView, location);
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the device registered in setDevice. Field id 0 sets bit 1, field id 55
        // sets bit 2, and other ids return false.
        if (localFieldId == 0) {
            RELAYModelDevice deviceObject = (RELAYModelDevice) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            else if (fieldId == 55) {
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
        // Slot 0 switches its listener to this device, so a previously shown device stops reaching
        // onFieldChange.
        updateRegistration(0, device);
        this.deviceProxy = device;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Binding id of the device variable
        notifyPropertyChanged(BR.model);
        // The pass is only scheduled here, so changes before it runs are merged into one set of
        // bits.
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
            // Bit 4 alone satisfies both the mask-7 and mask-5 checks, so overwriting pending bits
            // still redraws text and tints.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

}
