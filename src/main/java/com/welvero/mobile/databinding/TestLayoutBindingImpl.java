/*
 * Binds a card layout of an icon and text views to an observed device model through a bitmask of
 * dirty flags. Field-change notifications set one bit per watched field, and invalidateAll sets a
 * full-rebind bit. executeBindings takes and clears the mask under a lock, then updates only the
 * views whose mask overlaps the pending bits. Every read and write of the mask holds the lock on
 * this instance.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public class TestLayoutBindingImpl extends TestLayoutBinding {

    /**
     * Maps ids of views that carry no binding expression to slots 7 to 11 of the 12-slot array
     * that mapBindings builds, so these views are found without tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welvero.mobile.R.id.labelLayout, 7);
        sViewsWithIds.put(com.welvero.mobile.R.id.greenLine, 8);
        sViewsWithIds.put(com.welvero.mobile.R.id.materialDivider5, 9);
        sViewsWithIds.put(com.welvero.mobile.R.id.imageView21, 10);
        sViewsWithIds.put(com.welvero.mobile.R.id.imageView20, 11);
    }
    // views
    public final TextView firstText;
    public final TextView formattedText;
    public final TextView thirdText;
    // Inverse Binding Event Handlers
    public final InverseBindingListener xInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text is read but no variable is bound to receive it
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdText);
        }
    };
    public final InverseBindingListener uInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text is read but no variable is bound to receive it
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(valueView);
        }
    };
    /**
     * Holds one bit per watched device field (0x1 to 0x20) plus 0x40 for a full rebind; the
     * constructor replaces the initial value through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public TestLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private TestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        // The tags that mapBindings used to find bound views are cleared once each view has been
        // taken from the array.
        this.iconView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.formattedText = (TextView) bindings[2];
        this.formattedText.setTag(null);
        this.thirdText = (TextView) bindings[5];
        this.thirdText.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set, so the first executeBindings updates every view and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits that onFieldChange sets during the
        // update stay pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable deviceFirstTextViewAndroidAppCompatResourcesGetDrawableDevice = null;
        java.lang.String labelLabelJavaLangObjectNullLabelLabelDeviceText = null;

        // 0x7f covers every device bit and the full-rebind bit; values are computed only when one
        // of them is pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The icon reloads for the whole-model bit 0x1, field bit 0x4 or full rebind 0x40; for
            // example fieldId 36 sets 0x4, and 0x4 & 0x45 is nonzero while 0x4 & 0x43 is zero, so
            // the icon is refreshed and firstText is not.
            long iconFlags = dirtyFlags & 0x45L;
            if (iconFlags != 0) {
                if (iconFlags != 0) {
                    dirtyFlags |= 0x80L;
                }
                deviceFirstTextViewAndroidAppCompatResourcesGetDrawableDevice = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_climate_mode_cool);
            }
            // Recomputed only for the whole-model bit or a full rebind.
            if ((dirtyFlags & 0x41L) != 0) {
                labelLabelJavaLangObjectNullLabelLabelDeviceText = String.format(this.formattedText.getResources().getString(R.string.location_flat_room_format), null, null);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.iconView.setImageDrawable(deviceFirstTextViewAndroidAppCompatResourcesGetDrawableDevice);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, null);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.formattedText, labelLabelJavaLangObjectNullLabelLabelDeviceText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, null);
        }
        // Watchers are attached once per full rebind and not on field changes.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.thirdText, xInverseBindingListener);
            TextViewBindingAdapter.setTextWatcher(this.valueView, uInverseBindingListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, null);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, null);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of OR-ing into it, since 0x40 alone already selects every
            // update in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, so this is true right after construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int __internalId, int fieldId, Object variable) {
        boolean variableSet = true;
        if (0 == __internalId) {
            // the only observed object is the device model
            RFModelDevice device = (RFModelDevice) variable;
            // fieldId 0 marks the whole model changed, and bit 0x1 is in every view mask; each
            // other id touches one view: 12 firstText, 36 iconView, 9 valueView, 28 thirdText, 10
            // labelView.
            if (0 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (12 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            else if (36 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            else if (9 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (28 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            else if (10 == fieldId) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // An unrecognised field id or any other observed id leaves the mask unchanged and
            // returns false.
            variableSet = false;
        }else {
            variableSet = false;
        }
            return variableSet;
        }

}
