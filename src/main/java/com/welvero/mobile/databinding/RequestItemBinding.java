package com.welvero.mobile.databinding;

import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RequestItemBinding implements ViewBinding {

    public final CardView firstCard;

    public final CardView secondCard;

    public final EditText inputField;

    public RequestItemBinding(
            ConstraintLayout root,
            CardView firstCard,
            CardView secondCard,
            EditText inputField) {

        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.inputField = inputField;
    }

}
