/*
 * Pushes a CallModel into the call item views. setCall and invalidateAll record pending work in a
 * bit mask and request a rebind. executeBindings later takes and clears that mask under the
 * instance lock, reads the model once, and writes the card colour, direction icon, avatar, check
 * mark and three texts. Bits 0x1 (new model) and 0x2 (invalidate all) gate the writes, and bits
 * 0x4 and 0x8 are added inside executeBindings to pick which card colour to resolve.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.call.CallModel;

public class CallsItemBindingImpl extends CallsItemBinding {

    /**
     * Bit mask of pending work; every method shown reads and writes it only inside
     * synchronized(this), so setters and the binding pass can run on different threads.
     */
    public long mDirtyFlags;


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step, so a setCall made during this pass
        // raises its bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorDefault = 0;
        int colorSelected = 0;
        boolean callSelected = false;
        int avatarVisibility = View.VISIBLE;
        int checkVisibility  = View.GONE;
        int callDirection  = 0;
        String callImageUrl = null;
        String callLocation = null;
        String callDevice   = null;
        String callDate     = null;

        CallModel call = mCall;

        if ((dirtyFlags & 0x3L) != 0) {
            if (call != null) {
                callLocation = call.findLocationName();
                callDirection = call.findCallDirection();
                callSelected = call.isSelected();
                callImageUrl = call.findImageUrl();
                callDevice   = call.findDeviceName();
                callDate     = call.findDate();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: a selected call with flags 0x1 becomes 0xA9, which contains 0x8, so
                // only the selected colour is resolved below; an unselected call becomes 0x55,
                // which contains 0x4, so only the default colour is resolved.
                dirtyFlags |= callSelected ? 0xA8L : 0x54L;
            }
            // Avatar and check mark are mutually exclusive: selection hides the avatar and shows
            // the check.
            avatarVisibility = callSelected ? View.GONE : View.VISIBLE;
            checkVisibility  = callSelected ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The model returns a colour resource id, and ContextCompat turns it into a colour int
            // using the root view's context.
            int colorResId = call != null ? call.cardSelectedBackgroundColor() : 0;
            colorSelected = ContextCompat.getColor(
                    getRoot().getContext(), colorResId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            int colorResId = call != null ? call.cardDefaultBackgroundColor() : 0;
            colorDefault = ContextCompat.getColor(
                    getRoot().getContext(), colorResId);
        }

        // card background color depends on selection state
        int finalBackgroundColor = 0;
        // Only one of the two colours was resolved above, and this picks that same one, so the
        // chosen branch always reads a computed value.
        if ((dirtyFlags & 0x3L) != 0) {
            finalBackgroundColor = callSelected ? colorSelected : colorDefault;
        } else {
            finalBackgroundColor = 0;
        }

        // All writes sit behind the same 0x3 mask, so a pass without the model or invalidate bit
        // leaves every view as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardView.setCardBackgroundColor(finalBackgroundColor);
            // callDirection is used directly as a drawable resource id.
            this.iconImage.setImageResource(callDirection);
            this.avatarImage.setVisibility(avatarVisibility);
            // Image loading goes through the static helper on CallModel, which receives the URL
            // even when it is null.
            CallModel.loadImage(this.avatarImage, callImageUrl);
            this.checkImage.setVisibility(checkVisibility);
            TextViewBindingAdapter.setText(this.dateText, callDate);
            TextViewBindingAdapter.setText(
                    this.locationText, callLocation);
            TextViewBindingAdapter.setText(
                    this.deviceText, callDevice);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 0x2, which the 0x3 checks treat like a model
            // change, so the next pass rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setCall(CallModel call) {
        this.mCall = call;
        synchronized (this) {
            // The model is stored before the bit is raised under the lock, so the pass that
            // consumes the bit reads this model.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified under BR.callModel, and then the deferred rebind is
        // requested.
        notifyPropertyChanged(BR.callModel);
        requestRebind();
    }

    public CallsItemBindingImpl(Object bindingComponent, View root, CardView cardView, ImageView iconImage, ImageView avatarImage, ImageView checkImage, TextView dateText, TextView locationText, TextView deviceText) {
        super(bindingComponent, root
            , cardView
            , iconImage
            , avatarImage
            , checkImage
            , dateText
            , locationText
            , deviceText
            );
    }
}
