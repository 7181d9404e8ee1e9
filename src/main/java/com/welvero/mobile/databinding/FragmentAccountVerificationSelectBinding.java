/*
 * Inflates the fragment_account_verification_select layout and binds its two cards. inflate looks
 * up each card by id, in order, and throws if either is missing. The root ConstraintLayout is a
 * public field and is also returned by getRoot.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentAccountVerificationSelectBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers may use either.
     */
    public final ConstraintLayout rootLayout;

    public final CardView firstCard;
    public final CardView secondCard;

    public FragmentAccountVerificationSelectBinding(ConstraintLayout rootLayout, CardView firstCard,
                                                    CardView secondCard) {
        this.rootLayout = rootLayout;

        this.firstCard  = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAccountVerificationSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root's layout parameters be
        // built for that parent before it is added.
        View root = inflater.inflate(R.layout.fragment_account_verification_select, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // firstCard is looked up before secondCard, so when both are missing only firstCard is
        // named in the exception.
        int id = R.id.firstCard;
        CardView firstCard = ViewBindings.findChildViewById(root, id);
        if (firstCard != null) {
            id = R.id.secondCard;
            CardView secondCard = ViewBindings.findChildViewById(root, id);
            if (secondCard != null) {
                return new FragmentAccountVerificationSelectBinding((ConstraintLayout) root, firstCard, secondCard);
            }
        }
        // id still holds the lookup that failed, and getResourceName turns it into the readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
