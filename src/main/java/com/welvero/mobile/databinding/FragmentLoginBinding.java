package com.welvero.mobile.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLoginBinding implements ViewBinding {

    public final CardView loginCard;
    public final CardView registerCard;

    public FragmentLoginBinding(ConstraintLayout rootLayout, CardView loginCard, CardView registerCard) {
        this.loginCard    = loginCard;
        this.registerCard = registerCard;
    }

}
