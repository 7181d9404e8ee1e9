/*
 * Wraps a view tree whose root is a ConstraintLayout holding two cards and a text input. bind
 * looks up each child by ID in turn and builds the wrapper only when all three are found.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class RequestItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final CardView firstCard;

    public final CardView secondCard;

    public final EditText inputField;

    public RequestItemBinding(
            ConstraintLayout root,
            CardView firstCard,
            CardView secondCard,
            EditText inputField) {

        this.rootView = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.inputField = inputField;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups are nested, so a missing view stops the search and later IDs are never checked.
     */
    public static RequestItemBinding bind(View rootView) {
        int id = R.id.first_card;
        CardView firstCard = ViewBindings.findChildViewById(rootView, id);
        if (firstCard != null) {
            id = R.id.second_card;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard != null) {
                id = R.id.input_field;
                EditText inputField = ViewBindings.findChildViewById(rootView, id);
                if (inputField != null) {
                    return new RequestItemBinding((ConstraintLayout) rootView, firstCard, secondCard, inputField);
                }
            }
        }
        // Here id still holds the ID that failed; for example, if first_card is found but
        // second_card is not, the message names second_card.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
