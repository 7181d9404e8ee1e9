package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetLocationNamesDialogBinding implements ViewBinding {
    public final CardView cardTop;
    public final CardView cardBottom;
    public final RecyclerView namesList;

    public BottomSheetLocationNamesDialogBinding(ConstraintLayout rootLayout, CardView cardTop, CardView cardBottom,
                                                 RecyclerView namesList) {
        this.cardTop    = cardTop;
        this.cardBottom = cardBottom;
        this.namesList  = namesList;
    }

}
