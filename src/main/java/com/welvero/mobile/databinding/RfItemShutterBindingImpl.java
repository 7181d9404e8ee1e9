/*
 * Binds one RFModelDevice to a shutter list card, showing a name text, a location text, and up and
 * down icons tinted by the device's shutter state. setDevice and onFieldChange only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes just the views whose masks they hit. Bit 1 is a whole-device change, bit 2
 * a name change, bit 4 a state change and bit 8 the full refresh set by invalidateAll. So mask 9
 * drives the location, 0xb the name and 0xd the icon tints.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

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
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class RfItemShutterBindingImpl extends RfItemShutterBinding {

    /**
     * Index 5 of the mapped view array is located by the pauseIcon id, while the other five slots
     * are found through the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pauseIcon,5);
    }

    public long mDirtyFlags = -1L;
    public final TextView mBoundView1;
    public final TextView mBoundView2;

    public RfItemShutterBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills a 6-slot array from the inflated root, and the private constructor
        // then splits that array into the individual views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RfItemShutterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[3]);
        CardView cardView = (CardView)bindings[0];
        // Clears the binding tags on each mapped view now that the array already holds the
        // references.
        upIcon.setTag(null);
        downIcon.setTag(null);
        cardView.setTag(null);
        mBoundView1 = (TextView)bindings[1];
        mBoundView1.setTag(null);
        mBoundView2 = (TextView)bindings[2];
        mBoundView2.setTag(null);
        // invalidateAll replaces the initial -1 with bit 8, which every mask includes, so the
        // first executeBindings fills all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        // Copying and zeroing the flags in one synchronized block means a change flagged while
        // this pass runs stays set for the next pass.
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The device is read once into a local so every view in this pass is built from the same
        // object, even if setDevice is called meanwhile.
        RFModelDevice device = this.device;
        String locationText;
        String deviceName;
        boolean upActive;
        boolean downActive;

        // 0xf covers all four change bits; with none of them set, every value stays null or false
        // and no view is touched.
        if((dirtyFlags & 0xfL) != 0L){
            if((dirtyFlags & 9L) != 0L){
                String flatName;
                String roomName;
                if(device != null){
                    flatName = device.getFlatName();
                    roomName = device.getRoomName();
                }else{
                    flatName = null;
                    roomName = null;
                }
                // With no device both names are null, and they are still passed into the
                // two-placeholder format string.
                locationText = String.format(mBoundView2.getResources().getString(R.string.number_two_placeholders), flatName, roomName);
            }else{
                locationText = null;
            }

            if((dirtyFlags & 0xdL) != 0L){
                int shutterState = 0;
                if(device != null){
                    // Without a device the state stays 0, so the up icon is treated as active.
                    shutterState = device.getShutterState();
                }
                // Only state 0 activates up and only state 1 activates down; any other value
                // leaves both inactive. Example: state 1 gives upActive false, which sets 0x100,
                // and downActive true, which sets 0x800.
                upActive = (shutterState == 0);
                downActive = (shutterState == 1);
                // 0x100 / 0x400 mark an icon that is not in its active state
                if(upActive){
                    dirtyFlags = dirtyFlags | 512L;
                }else{
                    dirtyFlags = dirtyFlags | 256L;
                }
                if(downActive){
                    dirtyFlags = dirtyFlags | 2048L;
                }else{
                    dirtyFlags = dirtyFlags | 1024L;
                }
            }else{
                upActive = false;
                downActive = false;
            }

            // The name is refreshed on bit 2, a whole-device change or a full refresh; a null
            // device leaves it null.
            if((dirtyFlags & 0xbL) != 0L && device != null){
                deviceName = device.getDeviceName();
            }else{
                deviceName = null;
            }
        }else{
            deviceName = null;
            locationText = null;
            upActive = false;
            downActive = false;
        }

        int upInactiveColor = 0;
        int downInactiveColor = 0;
        // 0x500 is 0x100 | 0x400, so theme colours are resolved only for an icon that is not
        // active in this pass.
        if((dirtyFlags & 0x500L) != 0L){
            // The dark-theme flag is read from the MyUtils singleton at bind time: inactive icons
            // get white in dark theme and primary otherwise.
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            boolean upInactive = (dirtyFlags & 0x100L) != 0L;
            if(upInactive){
                if(darkTheme){
                    dirtyFlags = dirtyFlags | 32L;
                }else{
                    dirtyFlags = dirtyFlags | 16L;
                }
            }
            boolean downInactive = (dirtyFlags & 0x400L) != 0L;
            if(downInactive){
                if(darkTheme){
                    dirtyFlags = dirtyFlags | 128L;
                }else{
                    dirtyFlags = dirtyFlags | 64L;
                }
            }
            if((dirtyFlags & 0x100L) != 0L){
                if(darkTheme){
                    upInactiveColor = ViewDataBinding.getColorFromResource(upIcon, R.color.white);
                }else{
                    upInactiveColor = ViewDataBinding.getColorFromResource(upIcon, R.color.primary);
                }
            }
            if((dirtyFlags & 0x400L) != 0L){
                if(darkTheme){
                    downInactiveColor = ViewDataBinding.getColorFromResource(downIcon, R.color.white);
                }else{
                    downInactiveColor = ViewDataBinding.getColorFromResource(downIcon, R.color.primary);
                }
            }
        }

        int upColor = 0;
        int downColor = 0;
        // Active icons take colorAccent and inactive ones take the theme colour chosen above.
        // Example: state 0 in light theme gives up accent and down primary.
        if((dirtyFlags & 0xdL) != 0L){
            if(upActive){
                upColor = ViewDataBinding.getColorFromResource(upIcon, R.color.colorAccent);
            }else{
                upColor = upInactiveColor;
            }
            if(downActive){
                downColor = ViewDataBinding.getColorFromResource(downIcon, R.color.colorAccent);
            }else{
                downColor = downInactiveColor;
            }
        }

        if((dirtyFlags & 0xdL) != 0L){
            // Both tints are applied together whenever the state bit, the whole-device bit or the
            // full-refresh bit is set.
            LocationsModel.setTintCompat(upIcon, upColor);
            LocationsModel.setTintCompat(downIcon, downColor);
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
            // True while any bit set by setDevice, onFieldChange or invalidateAll has not yet been
            // consumed by executeBindings.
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
            // Assigns rather than ORs, because bit 8 alone already selects every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        // Only slot 0, the device registered by setDevice, is observed; any other slot returns
        // false and causes no rebind.
        switch(localFieldId)
        {
            case  0:
            RFModelDevice changedDevice = (RFModelDevice)object;

            // Field id 0 sets bit 1, which every mask includes, so a whole-object notification
            // refreshes all views; returning true lets the framework schedule the rebind.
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
                // Field id 12 sets bit 2, which only the name mask 0xb contains.
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 2L;
                }
                return true;
            }
            else if(fieldId == 55)
            {
                // Field id 55 sets bit 4, which only the icon mask 0xd contains.
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 4L;
                }
                return true;
            }

        }
        // Unlisted field ids are ignored and return false, so no rebind follows.
        return false;
    }

    @Override
    public final void setDevice(RFModelDevice device)
    {
        // updateRegistration(0, ...) moves the slot-0 listener to the new device so its later
        // property changes reach onFieldChange; passing null just removes the listener.
        updateRegistration(0, device);
        this.device = device;
        synchronized(this)
        {
            // Bit 1 marks the whole device as changed, so the next pass rebuilds every view.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

}
