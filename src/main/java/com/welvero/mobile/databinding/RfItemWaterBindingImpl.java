/*
 * Binds one RFModelDevice to a water-monitor card: name and location text, plus an icon tinted
 * water_monitor when the device is on and by theme when it is off. setDevice and onFieldChange OR
 * bits into mDirtyFlags, and executeBindings consumes them. Bit 1 is the whole device, bit 2 the
 * name, bit 4 the on state and bit 8 a full refresh. That gives mask 9 for the location, 0xb for
 * the name and 0xd for the tint.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class RfItemWaterBindingImpl extends RfItemWaterBinding {

    public long mDirtyFlags = -1L;
    public final TextView mBoundView1;
    public final TextView mBoundView2;

    public RfItemWaterBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // No views are looked up by id, so all four slots come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RfItemWaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Index 3 becomes the icon and index 0 the card root, and the base's model parameter
        // receives the binding component.
        super(root, (ImageView)bindings[3], (CardView)bindings[0], bindingComponent);
        cardView.setTag(null);
        iconView.setTag(null);
        mBoundView1 = (TextView)bindings[1];
        mBoundView1.setTag(null);
        mBoundView2 = (TextView)bindings[2];
        mBoundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 8, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        // Flags are taken and zeroed in one synchronized step, so bits set during this pass are
        // kept for the next one.
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RFModelDevice device = this.device;
        String locationText = null;
        String deviceName;
        boolean deviceOn;

        if((dirtyFlags & 0xfL) != 0L){
            if((dirtyFlags & 0xdL) != 0L){
                // A missing device counts as off.
                if(device != null){
                    deviceOn = device.isDeviceOn();
                }else{
                    deviceOn = false;
                }

                // On sets 0x20 and off sets 0x10; only 0x10 is checked below, to pick the off
                // colour.
                if(deviceOn){
                    dirtyFlags = dirtyFlags | 32L;
                }else{
                    dirtyFlags = dirtyFlags | 16L;
                }
            }else{
                deviceOn = false;
            }

            if((dirtyFlags & 0xbL) != 0L && device != null){
                deviceName = device.getDeviceName();
            }else{
                deviceName = null;
            }

            if((dirtyFlags & 9L) != 0L){
                String flatName;
                String roomName;
                if(device != null){
                    roomName = device.getRoomName();
                    flatName = device.getFlatName();
                }else{
                    flatName = null;
                    roomName = null;
                }
                // With no device both names are null, and they are still formatted into the
                // location text.
                locationText = String.format(mBoundView2.getResources().getString(R.string.number_two_placeholders), flatName, roomName);
            }
        }else{
            locationText = null;
            deviceName = null;
            deviceOn = false;
        }

        // Colour used while the device is off
        int offColor;
        // The off colour is white in dark theme and primary otherwise, read from MyUtils at bind
        // time. Example: a device that is off in light theme gives primary.
        if((dirtyFlags & 0x10L) != 0L){
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;

            if(darkTheme){
                dirtyFlags = dirtyFlags | 128L;
            }else{
                dirtyFlags = dirtyFlags | 64L;
            }

            offColor = ViewDataBinding.getColorFromResource(iconView, darkTheme ? R.color.white : R.color.primary);
        }else{
            offColor = 0;
        }

        int tintColor = 0;
        if((dirtyFlags & 0xdL) != 0L){
            // Example: a device that is on gives water_monitor whatever the theme, while off gives
            // the colour chosen above.
            if(deviceOn){
                tintColor = ViewDataBinding.getColorFromResource(iconView, R.color.water_monitor);
            }else{
                tintColor = offColor;
            }
        }

        if((dirtyFlags & 0xdL) != 0L){
            // The tint is applied only when the on-state, whole-device or full-refresh bit is set.
            LocationsModel.setTintCompat(iconView, tintColor);
        }

        if((dirtyFlags & 0xbL) != 0L){
            TextViewBindingAdapter.setText(mBoundView1, deviceName);
        }

        if((dirtyFlags & 9L) != 0L){
            TextViewBindingAdapter.setText(mBoundView2, locationText);
        }

    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // True while any dirty bit is still waiting for executeBindings.
            if(mDirtyFlags == 0L)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 8 alone selects every view, so it is assigned rather than ORed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        switch(localFieldId)
        {
            case  0:
            RFModelDevice changedDevice = (RFModelDevice)object;

            // Only slot 0 is observed. Field id 0 sets bit 1, so all views refresh, and a true
            // result lets the framework schedule the rebind.
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 1L;
                }
                return true;
            }
            else if(fieldId == 12)
            {
                // Field id 12 sets bit 2, which only the name mask 0xb includes.
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 2L;
                }
                return true;
            }
            else if(fieldId == 13)
            {
                // Field id 13 sets bit 4, which only the tint mask 0xd includes.
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 4L;
                }
                return true;
            }

        }
        // Any other id returns false and causes no rebind.
        return false;
    }

    @Override
    public final void setDevice(RFModelDevice device)
    {
        // Moves the slot-0 listener to the new device; null only removes it.
        updateRegistration(0, device);
        this.device = device;
        synchronized(this)
        {
            // Bit 1 makes the next pass refresh the name, the location and the tint.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

}
