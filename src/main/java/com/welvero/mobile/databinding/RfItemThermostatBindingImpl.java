/*
 * Binds one RFModelDevice to a thermostat card, showing name, location, humidity, current and
 * desired temperatures as text, plus a red or gray heat-mode icon. Edits to the humidity and
 * current-temperature views are written back into the device through two InverseBindingListeners.
 * setDevice and onFieldChange set bits in mDirtyFlags, and executeBindings consumes them. Bit 1 is
 * a whole-device change, bits 2, 4, 8, 16 and 32 are single fields, and 0x40 is the full refresh
 * from invalidateAll. Each view's mask combines bit 1, bit 0x40 and its own field bit.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public class RfItemThermostatBindingImpl extends RfItemThermostatBinding {

    /**
     * Indexes 7, 8 and 9 are found by id; the lower indexes come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verificationContentLayout,7);
        sViewsWithIds.put(R.id.playIcon,8);
        sViewsWithIds.put(R.id.stopIcon,9);
    }

    public long mDirtyFlags = -1L;
    public final TextView mBoundView1;
    public final TextView mBoundView2;

    public RfItemThermostatBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RfItemThermostatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Following the base constructor's order, index 9 (stopIcon) becomes statusIcon and index
        // 8 (playIcon) becomes secondaryIcon. Indexes 5, 3, 4 and 6 become the humidity, icon,
        // current and desired views.
        super(bindingComponent, root, (TextView)bindings[5], (ImageView)bindings[3], (AppCompatImageView)bindings[9], (AppCompatImageView)bindings[8], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[6]);
        LinearLayout linearLayout = (LinearLayout)bindings[7];
        CardView cardView = (CardView)bindings[0];
        // Only the tag-mapped views are cleared here; the views at 7 to 9 were looked up by id.
        humidityView.setTag(null);
        iconView.setTag(null);
        cardView.setTag(null);
        mBoundView1 = (TextView)bindings[1];
        mBoundView1.setTag(null);
        mBoundView2 = (TextView)bindings[2];
        mBoundView2.setTag(null);
        currentTempView.setTag(null);
        desiredTempView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40, which every mask contains, so the first pass fills
        // every view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        // Flags are taken and zeroed in one synchronized step, so bits set during this pass
        // survive for the next one.
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RFModelDevice device = this.device;
        String humidity;
        Drawable modeDrawable;
        String desiredTemp;
        String currentTemp;
        String locationText;
        String deviceName;

        // 0x7f covers bit 1, the five field bits and the full-refresh bit; when none is set, every
        // value stays null.
        if((dirtyFlags & 0x7fL) != 0L){
            // The humidity mask 0x51 is bits 1, 16 and 64, so field id 28 alone refreshes it.
            if((dirtyFlags & 0x51L) != 0L && device != null){
                humidity = device.getHumidity();
            }else{
                humidity = null;
            }

            if((dirtyFlags & 0x45L) != 0L){
                int mode = 0;
                if(device != null){
                    // With no device the mode stays 0, which selects the gray icon.
                    mode = device.getMode();
                }
                // Only mode 1 selects heat_mode_red. Example: mode 2 or a null device both show
                // heat_mode_gray.
                boolean heatMode = (mode == 1);

                if(heatMode){
                    dirtyFlags = dirtyFlags | 256L;
                }else{
                    dirtyFlags = dirtyFlags | 128L;
                }

                if(heatMode){
                    modeDrawable = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.heat_mode_red);
                }else{
                    modeDrawable = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.heat_mode_gray);
                }
            }else{
                modeDrawable = null;
            }

            // The desired-temperature mask 0x61 adds bit 32, which field id 10 sets.
            if((dirtyFlags & 0x61L) != 0L && device != null){
                desiredTemp = device.getDesiredTemp();
            }else{
                desiredTemp = null;
            }

            // The current-temperature mask 0x49 adds bit 8, which field id 9 sets.
            if((dirtyFlags & 0x49L) != 0L && device != null){
                currentTemp = device.getCurrentTemp();
            }else{
                currentTemp = null;
            }

            if((dirtyFlags & 0x41L) != 0L){
                String flatName;
                String roomName;
                if(device != null){
                    flatName = device.getFlatName();
                    roomName = device.getRoomName();
                }else{
                    flatName = null;
                    roomName = null;
                }
                // Without a device both names are null, and they still go into the format string.
                locationText = String.format(mBoundView2.getResources().getString(R.string.number_two_placeholders), flatName, roomName);
            }else{
                locationText = null;
            }

            // The name mask 0x43 adds bit 2, which field id 12 sets.
            if((dirtyFlags & 0x43L) != 0L && device != null){
                deviceName = device.getDeviceName();
            }else{
                deviceName = null;
            }
        }else{
            deviceName = null;
            humidity = null;
            modeDrawable = null;
            desiredTemp = null;
            locationText = null;
            currentTemp = null;
        }

        if((dirtyFlags & 0x51L) != 0L){
            TextViewBindingAdapter.setText(humidityView, humidity);
        }

        // Watchers are attached only on the full-refresh bit, so field changes update text without
        // re-adding listeners; desiredTempView gets no watcher here.
        if((dirtyFlags & 0x40L) != 0L){
            TextViewBindingAdapter.setTextWatcher(humidityView, callbackThermostat);
            TextViewBindingAdapter.setTextWatcher(currentTempView, currentTemp1);
        }

        if((dirtyFlags & 0x45L) != 0L){
            // The drawable is swapped only when the mode, the whole device or a full refresh is
            // flagged.
            iconView.setImageDrawable(modeDrawable);
        }

        if((dirtyFlags & 0x43L) != 0L){
            TextViewBindingAdapter.setText(mBoundView1, deviceName);
        }

        if((dirtyFlags & 0x41L) != 0L){
            TextViewBindingAdapter.setText(mBoundView2, locationText);
        }

        if((dirtyFlags & 0x49L) != 0L){
            TextViewBindingAdapter.setText(currentTempView, currentTemp);
        }

        if((dirtyFlags & 0x61L) != 0L){
            TextViewBindingAdapter.setText(desiredTempView, desiredTemp);
        }

    }

    // Writes the edited humidity text back to the bound device
    public final InverseBindingListener callbackThermostat = new InverseBindingListener(){

        @Override
        public final void onChange()
        {
            // Reads the view's current text and stores it in whichever device is bound at that
            // moment.
            String humidity = TextViewBindingAdapter.getTextString(humidityView);
            RFModelDevice boundDevice = device;
            // With no device bound, the edit is simply dropped.
            if(boundDevice != null){
                boundDevice.setHumidity(humidity);
            }
        }
    };

    // Writes the edited current temperature text back to the bound device
    public final InverseBindingListener currentTemp1 = new InverseBindingListener(){

        @Override
        public final void onChange()
        {
            // Mirrors callbackThermostat: the current-temperature text goes to setCurrentTemp, and
            // nothing happens when no device is bound.
            String currentTemp = TextViewBindingAdapter.getTextString(currentTempView);
            RFModelDevice boundDevice = device;
            if(boundDevice != null){
                boundDevice.setCurrentTemp(currentTemp);
            }
        }
    };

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
            // Assigning 0x40 is enough, because every mask includes it.
            mDirtyFlags = 64L;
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

            // Only slot 0, the registered device, is observed. Field id 0 sets bit 1, so all views
            // refresh, and each true result lets the framework schedule a rebind.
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
                // Each further field id maps to a single bit: 12 to 2 (name), 36 to 4 (mode), 9 to
                // 8 (current), 28 to 16 (humidity) and 10 to 32 (desired).
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 2L;
                }
                return true;
            }
            else if(fieldId == 36)
            {
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 4L;
                }
                return true;
            }
            else if(fieldId == 9)
            {
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 8L;
                }
                return true;
            }
            else if(fieldId == 28)
            {
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 16L;
                }
                return true;
            }
            else if(fieldId == 10)
            {
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 32L;
                }
                return true;
            }

        }
        // Unmatched ids return false and cause no rebind.
        return false;
    }

    @Override
    public final void setDevice(RFModelDevice device)
    {
        // Moves the slot-0 listener to the new device; passing null only removes it.
        updateRegistration(0, device);
        this.device = device;
        synchronized(this)
        {
            // Bit 1 refreshes every view on the next pass, while the watchers stay as they are
            // because bit 0x40 is not set.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

}
