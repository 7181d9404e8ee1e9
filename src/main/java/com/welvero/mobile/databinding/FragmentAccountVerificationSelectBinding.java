package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAccountVerificationSelectBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CardView firstCard;
    public final CardView secondCard;

    public FragmentAccountVerificationSelectBinding(ConstraintLayout rootLayout, CardView firstCard,
                                                    CardView secondCard) {
        this.rootLayout = rootLayout;

        this.firstCard  = firstCard;
        this.secondCard = secondCard;
    }

}
