package com.welvero.mobile.databinding;

import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetUserAddDialogBinding implements ViewBinding {
    public final EditText nameInput;

    public BottomSheetUserAddDialogBinding(ConstraintLayout rootLayout, CardView cardTop,
                                           CardView cardBottom, EditText nameInput) {
        this.nameInput = nameInput;
    }

}
