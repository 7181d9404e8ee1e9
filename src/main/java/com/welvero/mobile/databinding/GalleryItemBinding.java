package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.app.GalleryItemModel;

public abstract class GalleryItemBinding extends ViewDataBinding {

    public final CardView card;

    public final ImageView media;

    public final ImageView actionView;

    public final ImageView selectedMedia;

    public final ImageView videoOverlay;

    public final TextView dateText;

    public final TextView nameText;

    public final LinearLayout itemLayout;

    public GalleryItemModel mItem;

    public GalleryItemBinding(Object bindingComponent, View root, CardView card, ImageView media,
            ImageView actionView, ImageView selectedMedia, ImageView videoOverlay, TextView dateText,
            TextView nameText) {
        super(bindingComponent, root, 0);
        this.card = card;
        this.media = media;
        this.actionView = actionView;
        this.selectedMedia = selectedMedia;
        this.videoOverlay = videoOverlay;
        this.dateText = dateText;
        this.nameText = nameText;
        this.itemLayout = root.findViewById(R.id.itemLayout);
    }

    public abstract void setItem(@Nullable GalleryItemModel item);

    public static GalleryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (GalleryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gallery_item, root, attachToRoot, null);
    }
}
