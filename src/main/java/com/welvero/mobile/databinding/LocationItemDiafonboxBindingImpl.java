/*
 * Binds a MyLocationDeviceModel's name into the Diafonbox row's name text; no other view is
 * written. In mIdx, bit 1 marks a whole-model change, bit 2 marks property 39 and bit 4 comes from
 * invalidateAll. setDevice and onFieldChange set bits and request a rebind, and executeBindings
 * consumes them.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

public class LocationItemDiafonboxBindingImpl extends LocationItemDiafonboxBinding {
    public final static SparseIntArray sViewsWithIds;
    /**
     * Dirty bitmask, read and written under this object's lock.
     */
    public long mIdx;

    public LocationItemDiafonboxBindingImpl(Object dbinding, View view, ImageView iconView, TextView nameText, TextView labelText, TextView statusText, TextView subtitleText, TextView detailText) {
        super(dbinding, view, iconView, nameText, labelText, statusText, subtitleText, detailText);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long mIdx;
        synchronized(this) {
            mIdx = this.mIdx;
            this.mIdx = 0;
        }
        MyLocationDeviceModel myLocationDeviceModel = this.device;
        // 7 covers all three bits, so any pending change rewrites the name. A null model sets null
        // text.
        long nameBit = 7 & mIdx;
        String name = null;
        if(nameBit != 0) {
            if(myLocationDeviceModel != null) {
                name = myLocationDeviceModel.getName();
            }
        }
        if(nameBit != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sViewsWithIds = sparseIntArray;

        // Maps six layout ids to slots 2 to 7, for views that are reached by id.
        sViewsWithIds.put(R.id.itemLayout, 2);
        sViewsWithIds.put(R.id.iconImage, 3);

        sViewsWithIds.put(R.id.locationItemDiafonboxView4, 4);
        sViewsWithIds.put(R.id.locationItemDiafonboxView5, 5);
        sViewsWithIds.put(R.id.locationItemDiafonboxView6, 6);
        sViewsWithIds.put(R.id.locationItemDiafonboxView7, 7);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mIdx != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 is part of mask 7, so the next pass rebinds the name.
            this.mIdx = 4;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int idx, int propertyId, Object obj) {
        // Only slot 0, the device, is observed. Ids 0 and 39 set bits 1 and 2 and return true to
        // request a rebind; other ids return false.
        if (idx != 0) {
            return false;
        }
        MyLocationDeviceModel myLocationDeviceModel = (MyLocationDeviceModel) obj;

        if(propertyId == 0) {
            synchronized(this) {
                this.mIdx |= 1;
            }

            return true;
        } else if(propertyId == 39) {
            synchronized(this) {
                this.mIdx |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void setDevice(MyLocationDeviceModel myLocationDeviceModel) {
        // The listener moves to the new device before it is stored. The model property
        // notification and requestRebind then schedule executeBindings.
        this.updateRegistration(0, myLocationDeviceModel);
        this.device = myLocationDeviceModel;
        synchronized(this) {
            this.mIdx |= 1;
        }

        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }
}
