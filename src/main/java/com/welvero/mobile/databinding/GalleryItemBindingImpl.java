/*
 * Data-binding implementation that pushes one GalleryItemModel onto a gallery card: background
 * color, thumbnail, visibility of the plain, selected and video-overlay images, and the date and
 * name texts. Its state is a bit mask in mDirtyFlags. setItem and invalidateAll set bits and
 * request a rebind, and executeBindings later takes and clears the mask under the object lock,
 * then recomputes and writes the views. Inside executeBindings the selection state adds further
 * bits that decide which of the two card colors is resolved and whether the video check runs. That
 * way only values the final assignments use are computed.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.app.GalleryItemModel;

public class GalleryItemBindingImpl extends GalleryItemBinding {

    /**
     * Keys are R.id view ids and values are the indices 6 and 7; the static block fills it once
     * when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemLayout, 6);
        sViewsWithIds.put(R.id.galleryItemView7, 7);
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * Passes every view straight to the superclass; no dirty bit is set here, so nothing is bound
     * until setItem or invalidateAll.
     */
    public GalleryItemBindingImpl(Object bindingComponent, View root, CardView card, ImageView media,
            ImageView icon, ImageView selectedMedia, ImageView videoOverlay, TextView dateText,
            TextView nameText) {
        super(bindingComponent, root, card, media, icon, selectedMedia, videoOverlay, dateText, nameText);
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs 0x2, dropping other pending bits, which loses nothing because
        // 0x2 alone makes executeBindings recompute and rewrite every view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use; stays true from setItem or invalidateAll
        // until executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable GalleryItemModel item) {
        // The item is stored before the flag is raised, so a bind triggered by this flag reads the
        // new item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.galleryModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen in one locked step: a setItem arriving during this bind sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryItemModel item = mItem;
        // Either 0x1 (item replaced) or 0x2 (full invalidation) means every item-derived value
        // must be recomputed.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String itemFindDate = null;
        String itemGetImgName;
        String itemGetPath;
        boolean itemIsSelected;
        int mediaVisibility;
        int selectedMediaVisibility;

        if (itemDirtyFlags != 0) {

                if (item != null) {
                    // read item.path
                    itemGetPath = item.getPath();
                    // read item.selected
                    itemIsSelected = item.isSelected();
                    // read item.imgName
                    itemGetImgName = item.getImgName();
                    // read item.findDate()
                    itemFindDate = item.findDate();
                } else {
                    itemGetPath = null;
                    itemGetImgName = null;
                    itemIsSelected = false;
                }

                // selected items need the selected card color, the others the default color and the video check
                if (itemDirtyFlags != 0) {
                    // Example: an unselected item adds 0x544, which contains 0x400 and 0x100, so
                    // the default color and video check run below; a selected item adds 0xa88,
                    // which contains 0x800 but not 0x100, so only the selected color is resolved
                    // and the video check is skipped.
                    dirtyFlags |= itemIsSelected ? 0xa88L : 0x544L;
                }

                // read item.selected ? View.GONE : View.VISIBLE
                mediaVisibility = itemIsSelected ? View.GONE : View.VISIBLE;
                // read item.selected ? View.VISIBLE : View.GONE
                selectedMediaVisibility = itemIsSelected ? View.VISIBLE : View.GONE;
        } else {
                itemGetPath = null;
                itemGetImgName = null;
                // These zeros never reach a view, because the write block below runs only under
                // the same bits that lead to the branch above.
                mediaVisibility = 0;
                itemIsSelected = false;
                selectedMediaVisibility = 0;
        }

        int defaultColor;
        if ((dirtyFlags & 0x400L) != 0) {
                // read item.cardDefaultBackgroundColor()
                int colorRes = item != null ? item.cardDefaultBackgroundColor() : 0;
                // Turns the model's color resource id into an ARGB value through the root view's
                // context.
                defaultColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
                defaultColor = 0;
        }

        int selectedColor;
        if ((dirtyFlags & 0x800L) != 0) {
                // read item.cardSelectedBackgroundColor()
                int colorRes = item != null ? item.cardSelectedBackgroundColor() : 0;
                selectedColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
        } else {
                selectedColor = 0;
        }

        long videoDirtyFlags = dirtyFlags & 0x100L;
        int videoVisibility;
        if (videoDirtyFlags != 0) {

                boolean itemIsVideoFile;
                if (item != null) {
                    // read item.isVideoFile()
                    itemIsVideoFile = item.isVideoFile();
                } else {
                    itemIsVideoFile = false;
                }

                if (videoDirtyFlags != 0) {
                    dirtyFlags |= itemIsVideoFile ? 0x20L : 0x10L;
                }

                // read item.isVideoFile() ? View.VISIBLE : View.GONE
                videoVisibility = itemIsVideoFile ? View.VISIBLE : View.GONE;
        } else {
                videoVisibility = 0;
        }

        long bindDirtyFlags = dirtyFlags & 0x3L;
        int cardColor;
        int videoOverlayVisibility;
        if (bindDirtyFlags != 0) {
                // A selected item hides the overlay regardless of videoVisibility, which is why
                // videoVisibility can stay 0 when the video check was skipped.
                cardColor = itemIsSelected ? selectedColor : defaultColor;
                videoOverlayVisibility = itemIsSelected ? View.GONE : videoVisibility;
        } else {
                videoOverlayVisibility = 0;
                cardColor = 0;
        }

        // Views are written only when item bits were dirty, so calling executeBindings again with
        // nothing pending leaves them untouched.
        if (bindDirtyFlags != 0) {
                this.card.setCardBackgroundColor(cardColor);
                GalleryItemModel.loadImage(this.media, itemGetPath);
                this.media.setVisibility(mediaVisibility);
                this.selectedMedia.setVisibility(selectedMediaVisibility);
                this.videoOverlay.setVisibility(videoOverlayVisibility);
                TextViewBindingAdapter.setText(this.dateText, itemFindDate);
                TextViewBindingAdapter.setText(this.nameText, itemGetImgName);
        }
    }
}
