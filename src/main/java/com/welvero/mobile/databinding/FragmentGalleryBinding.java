/*
 * Inflates the fragment_gallery layout and binds a card, an inner ConstraintLayout and a
 * RecyclerView named galleryList. inflate looks up the three children in turn, builds the binding
 * only when all are found, and otherwise throws naming the missing one. getRoot returns the outer
 * ConstraintLayout, kept in container.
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

public final class FragmentGalleryBinding implements ViewBinding {

    /**
     * The inflated root view, returned by getRoot.
     */
    public final ConstraintLayout container;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView galleryList;

    public FragmentGalleryBinding(ConstraintLayout rootLayout, CardView cardView,
                                  ConstraintLayout contentLayout, RecyclerView galleryList) {
        this.container     = rootLayout;
        this.cardView      = cardView;
        this.contentLayout = contentLayout;
        this.galleryList   = galleryList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }

    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout parameters for the root; whether it is
        // attached is decided by the flag.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // Lookups run cardView, contentLayout, then galleryList; a null result stops the chain and
        // leaves id pointing at that view.
        int id = R.id.cardView;
        CardView cardView = ViewBindings.findChildViewById(root, id);
        if (cardView != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = R.id.galleryList;
                RecyclerView galleryList = ViewBindings.findChildViewById(root, id);
                if (galleryList != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    return new FragmentGalleryBinding((ConstraintLayout) root, cardView, contentLayout, galleryList);
                }
            }
        }
        // The message uses the resource name of the id whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
