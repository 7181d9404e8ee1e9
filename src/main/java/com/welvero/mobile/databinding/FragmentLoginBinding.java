/*
 * Holds the root ConstraintLayout and the two cards, loginCard and registerCard, of a layout, and
 * returns the root from getRoot.
 */
package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final CardView loginCard;
    public final CardView registerCard;

    /**
     * Each argument is stored in the field of the same name; the login card comes before the
     * register card.
     */
    public FragmentLoginBinding(ConstraintLayout rootLayout, CardView loginCard, CardView registerCard) {
        this.rootView     = rootLayout;
        this.loginCard    = loginCard;
        this.registerCard = registerCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
