package com.welvero.mobile.databinding;

import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetLocationPasswordDialogBinding implements ViewBinding {
    public final EditText passwordInput;

    public BottomSheetLocationPasswordDialogBinding(ConstraintLayout rootLayout, CardView cardTop,
                                                    CardView cardBottom, EditText passwordInput, RecyclerView namesList) {
        this.passwordInput = passwordInput;
    }

}
