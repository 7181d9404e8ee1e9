/*
 * Holds direct references to the views of a bottom sheet layout made of a root ConstraintLayout,
 * two cards and a RecyclerView named namesList. getRoot returns the root so the caller can place
 * the whole layout on screen.
 */
package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetLocationNamesDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardTop;
    public final CardView cardBottom;
    public final RecyclerView namesList;

    /**
     * The bottom card comes before the top card in the argument list, unlike the field order, so
     * callers must pass them in this order or the two card fields end up swapped.
     */
    public BottomSheetLocationNamesDialogBinding(ConstraintLayout rootLayout, CardView cardBottom, CardView cardTop,
                                                 RecyclerView namesList) {
        this.rootView   = rootLayout;
        this.cardTop    = cardTop;
        this.cardBottom = cardBottom;
        this.namesList  = namesList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
