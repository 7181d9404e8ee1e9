/*
 * Holds direct references to the views of a bottom sheet layout: a root ConstraintLayout, two
 * cards, a password EditText and a RecyclerView named roomsList. getRoot returns the root, and
 * callers reach the input and list through the public fields.
 */
package com.welvero.mobile.databinding;

import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetLocationPasswordDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardBottom;
    public final CardView cardTop;
    public final EditText passwordInput;
    public final RecyclerView roomsList;

    /**
     * Arguments are stored one to one in the same-named fields; the bottom card precedes the top
     * card, so the argument order must match.
     */
    public BottomSheetLocationPasswordDialogBinding(ConstraintLayout rootLayout, CardView cardBottom,
                                                    CardView cardTop, EditText passwordInput, RecyclerView roomsList) {
        this.rootView = rootLayout;
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.passwordInput = passwordInput;
        this.roomsList = roomsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
