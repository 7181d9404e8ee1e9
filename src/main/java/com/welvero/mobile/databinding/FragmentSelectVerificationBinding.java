package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSelectVerificationBinding implements ViewBinding {

    public final CardView firstCard;
    public final CardView secondCard;

    public FragmentSelectVerificationBinding(ConstraintLayout rootLayout, CardView firstCard,
                                             CardView secondCard) {
        this.firstCard  = firstCard;
        this.secondCard = secondCard;
    }

}
