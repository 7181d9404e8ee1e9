package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentGalleryBinding implements ViewBinding {

    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView galleryList;

    public FragmentGalleryBinding(ConstraintLayout rootLayout, CardView cardView,
                                  ConstraintLayout contentLayout, RecyclerView galleryList) {
        this.cardView      = cardView;
        this.contentLayout = contentLayout;
        this.galleryList   = galleryList;
    }

}
