/*
 * Inflates the bottom_sheet_user_add_dialog layout and binds its two cards and name EditText.
 * inflate looks up each required child by id and wraps them in a binding whose getRoot returns the
 * ConstraintLayout root. The first child it cannot find makes it throw.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class BottomSheetUserAddDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView buttonCancel;
    public final CardView buttonSubmit;
    public final EditText nameInput;

    /**
     * The second argument is stored as buttonSubmit and the third as buttonCancel, whatever their
     * parameter names, so inflate passes the submit card second.
     */
    public BottomSheetUserAddDialogBinding(ConstraintLayout rootLayout, CardView cardTop,
                                           CardView cardBottom, EditText nameInput) {
        this.rootView = rootLayout;
        this.buttonSubmit = cardTop;
        this.buttonCancel = cardBottom;
        this.nameInput = nameInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BottomSheetUserAddDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere and the caller decides
        // where it goes.
        View root = inflater.inflate(R.layout.bottom_sheet_user_add_dialog, null, false);
        // id always holds the id last looked up, so when a lookup fails the exception names that
        // view.
        int id = R.id.buttonCancel;
        CardView buttonCancel = ViewBindings.findChildViewById(root, id);
        if (buttonCancel != null) {
            id = R.id.buttonSubmit;
            CardView buttonSubmit = ViewBindings.findChildViewById(root, id);
            if (buttonSubmit != null) {
                id = R.id.nameInput;
                EditText nameInput = ViewBindings.findChildViewById(root, id);
                if (nameInput != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element must be
                    // one or this line throws ClassCastException.
                    return new BottomSheetUserAddDialogBinding((ConstraintLayout) root, buttonSubmit, buttonCancel, nameInput);
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries the full
        // resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
