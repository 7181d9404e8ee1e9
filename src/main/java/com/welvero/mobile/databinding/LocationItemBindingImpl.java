/*
 * Binds a LocationsModel to the location row: name text, icon drawable and visibility, a tint
 * shared by both icons and the name, and a background tint on the flag strip. Five property ids
 * each own one dirty bit, from 2 to 32; bit 1 marks a whole-model change and bit 64 comes from
 * invalidateAll. setLocation and onFieldChange only set bits and request a rebind. executeBindings
 * then reads the bits once and touches only the views whose masks are hit.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.mylocations.LocationsModel;

public class LocationItemBindingImpl extends LocationItemBinding {
    public final static SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public LocationItemBindingImpl(Object dbinding, View view, ImageView iconView, ImageView secondaryIcon, RelativeLayout rootLayout, LinearLayout flagLayout, RecyclerView devicesList, TextView nameText) {
        // Takes views the caller has already located. It sets no tags and leaves mDirtyFlags at 0,
        // so nothing binds until setLocation or invalidateAll marks a bit.
        super(dbinding, view, iconView, secondaryIcon, rootLayout, flagLayout, devicesList, nameText);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps three layout ids to slots 5 to 7, for views that are reached by id.
        sViewsWithIds.put(R.id.locationItemView5, 5);
        sViewsWithIds.put(R.id.locationItemView6, 6);
        sViewsWithIds.put(R.id.locationItemView7, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable drawable;
        int tint_color;
        String location_name;
        int flag_color;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocationsModel locationsModel = this.location;
        // 127 is bits 1 through 64 together. When none are set, every value keeps its null or 0
        // default.
        long bindFlags = j & 127;
        i = 0;
        if (bindFlags != 0) {
            // Each mask pairs one property bit with bits 1 and 64: 73 adds 8 (field 34, name), 69
            // adds 4 (field 57, tint), 81 adds 16 (field 17, drawable), 97 adds 32 (field 18,
            // visibility) and 67 adds 2 (field 21, flag colour).
            location_name = (j & 73) != 0 ? locationsModel != null ? locationsModel.getLocation_name() : null : null;

            tint_color = (j & 69) != 0 ? locationsModel != null ? locationsModel.getTint_color() : 0 : 0;

            drawable = (j & 81) != 0 ? locationsModel != null ? locationsModel.getDisturb_icon_res() : null : null;

            if ((j & 97) != 0) {
                boolean isDisturb_icon_show = locationsModel != null ? locationsModel.isDisturb_icon_show() : false;
                if ((j & 97) != 0) {
                    // 256 records the icon as shown and 128 as hidden.
                    j = isDisturb_icon_show ? j | 256 : j | 128;
                }
                // Shown gives 0 (View.VISIBLE). Hidden, or a null model, gives 4 (View.INVISIBLE),
                // so the icon keeps its space in the row.
                i = isDisturb_icon_show ? 0 : 4;
            }

            flag_color = (j & 67) != 0 ? locationsModel != null ? locationsModel.getFlag_color() : 0 : 0;
        } else {
            drawable = null;
            flag_color = 0;
            tint_color = 0;
            location_name = null;
        }

        if ((j & 81) != 0) {
            this.iconView.setImageDrawable(drawable);
        }

        if ((j & 97) != 0) {
            this.iconView.setVisibility(i);
        }

        if ((j & 69) != 0) {
            // One tint drives both icons and the name's text colour. A null model yields 0, which
            // as an ARGB int is fully transparent.
            LocationsModel.setTintCompat(this.iconView, tint_color);
            LocationsModel.setTintCompat(this.secondaryIcon, tint_color);
            this.nameText.setTextColor(tint_color);
        }

        if ((67 & j) != 0) {
            LocationsModel.setBackgroundTintCompat(this.flagLayout, flag_color);
        }

        if ((j & 73) != 0) {
            TextViewBindingAdapter.setText(this.nameText, location_name);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Bit 64 lies in every mask, so the next pass rewrites all
            // views.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int fieldId, Object object) {
        boolean flag = false;
        if (i != 0) {
            return false;
        }

        LocationsModel locationsModel = (LocationsModel) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            flag = true;

        } else if (fieldId == 21) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            flag = true;

        } else if (fieldId == 57) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            flag = true;

        } else if (fieldId == 34) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            flag = true;

        } else if (fieldId == 17) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            flag = true;

        } else if (fieldId == 18) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            flag = true;
        }

        return flag;
    }

    @Override // com.welvero.mobile.databinding.LocationItemBinding
    public final void setLocation(LocationsModel locationsModel) {
        // Moves the slot-0 listener to the new model before storing it, and bit 1 then forces a
        // full reread. The model property notification and requestRebind schedule the pass.
        updateRegistration(0, locationsModel);
        this.location = locationsModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.model);
        requestRebind();
    }
}
