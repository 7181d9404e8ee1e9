/*
 * Keeps the alarm include views in step with a MonitorAlarmModel: the three floating action
 * buttons are colored from the model, and the icon is shown only while the model reports a
 * leakage. setAlarm and onFieldChange set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, then updates only the views whose
 * inputs changed. Every read and write of dirtyFlags happens inside synchronized(this).
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;

public class IncludeHomeAlarmBindingImpl extends IncludeHomeAlarmBinding {
    // View ids without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the model was replaced or reported field 0, bit 2 means it reported field 25,
     * and bit 4 means everything is invalid.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.includeHomeAlarmView5, 5);
        sparseIntArray.put(R.id.includeHomeAlarmView6, 6);
        sparseIntArray.put(R.id.includeHomeAlarmView7, 7);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the bits in one locked step means a change that arrives during
        // binding sets fresh bits, which are bound on the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MonitorAlarmModel alarmModel = this.mAlarmModel;
        int visibility = 0;
        long modelFlags = flags & 7L;
        if(modelFlags != 0L) {
            // A null model counts as no leakage, so the icon ends up hidden.
            boolean hasLeakage = alarmModel == null ? false : alarmModel.isHasLeakage();
            if(modelFlags != 0L) {
                flags |= (hasLeakage ? 16L : 8L);
            }
            if(!hasLeakage) {
                // 8 is View.GONE, and the default 0 is View.VISIBLE.
                visibility = 8;
            }
        }
        // Fab colors follow only bits 1 and 4, so a field-25 change alone (flags 2) updates the
        // icon but leaves the buttons as they are.
        if((flags & 5L) != 0L) {
            MonitorAlarmModel.setFabColor(this.fabOne, alarmModel, 0);
            MonitorAlarmModel.setFabColor(this.fabTwo, alarmModel, 1);
            MonitorAlarmModel.setFabColor(this.fabThree, alarmModel, 2);
        }
        // Mask 7 takes any dirty bit, so the icon's visibility is reapplied on every pass that has
        // work.
        if((flags & 7L) != 0L) {
            this.icon.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public IncludeHomeAlarmBindingImpl(Object object, View view, LinearLayout layout, FloatingActionButton button, FloatingActionButton button1, FloatingActionButton button2, ImageView imageView, LinearLayout layout1, LinearLayout layout2) {
        super(object, view, layout, button, button1, button2, imageView, layout1, layout2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 alone falls inside both masks 5 and 7 and so
            // forces every view to rebind.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    // Marks the bound alarm model dirty when it or one of its properties changes
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the model registered by setAlarm; changes from any other slot are ignored.
        if(localFieldId == 0) {
            MonitorAlarmModel alarmModel = (MonitorAlarmModel)object;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            if(fieldId == 25) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAlarm(MonitorAlarmModel alarmModel) {
        // Moves the slot-0 property listener to the new model, so its later changes reach
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, alarmModel);
        this.mAlarmModel = alarmModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModelAlarm);
        this.requestRebind();
    }
}
