/*
 * Holds the views of a verification layout: a root ConstraintLayout, back and submit cards, an
 * OtpEditText for the code and a message TextView. getRoot returns the root, and callers reach the
 * other views through the public fields.
 */
package com.welvero.mobile.databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvero.mobile.utils.OtpEditText;

public final class FragmentVerificationMailBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final CardView backCard;
    public final CardView submitCard;
    public final OtpEditText codeInput;
    public final TextView messageText;

    /**
     * Each argument goes to the field of the same name; the two cards share a type, so passing
     * them in the wrong order would still compile.
     */
    public FragmentVerificationMailBinding(ConstraintLayout rootLayout, CardView backCard,
                                           CardView submitCard, OtpEditText codeInput, TextView messageText) {
        this.rootView = rootLayout;
        this.backCard   = backCard;
        this.submitCard = submitCard;
        this.codeInput  = codeInput;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
