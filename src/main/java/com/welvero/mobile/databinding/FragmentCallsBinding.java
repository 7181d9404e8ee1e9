/*
 * Inflates the fragment_calls layout and binds a card, an inner ConstraintLayout and a
 * RecyclerView named callsList. inflate looks up each child in that order, returns a binding only
 * when all three exist, and otherwise throws naming the first missing id. getRoot returns the
 * outer ConstraintLayout, stored as container.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentCallsBinding implements ViewBinding {

    /**
     * The inflated root, returned by getRoot.
     */
    public final ConstraintLayout container;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView callsList;

    public FragmentCallsBinding(ConstraintLayout rootLayout, CardView cardView,
                                ConstraintLayout contentLayout, RecyclerView callsList) {
        this.container     = rootLayout;
        this.cardView      = cardView;
        this.contentLayout = contentLayout;
        this.callsList     = callsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }

    public static FragmentCallsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attaching happens
        // below, and only when asked.
        View root = inflater.inflate(R.layout.fragment_calls, parent, false);
        if (attachToParent) {
            // parent must not be null here, since addView is called on it directly.
            parent.addView(root);
        }
        // Lookup order is cardView, contentLayout, callsList, and the exception names the first
        // that is absent.
        int id = R.id.cardView;
        CardView cardView = ViewBindings.findChildViewById(root, id);
        if (cardView != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = R.id.callsList;
                RecyclerView callsList = ViewBindings.findChildViewById(root, id);
                if (callsList != null) {
                    // Fails with ClassCastException if the layout's top element is not a
                    // ConstraintLayout.
                    return new FragmentCallsBinding((ConstraintLayout) root, cardView, contentLayout, callsList);
                }
            }
        }
        // Reached after any null lookup, with id still holding the failed view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
