package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCallsBinding implements ViewBinding {

    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView callsList;

    public FragmentCallsBinding(ConstraintLayout rootLayout, CardView cardView,
                                ConstraintLayout contentLayout, RecyclerView callsList) {
        this.cardView      = cardView;
        this.contentLayout = contentLayout;
        this.callsList     = callsList;
    }

}
