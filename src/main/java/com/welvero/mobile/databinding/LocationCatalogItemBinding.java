/*
 * View binding for the location catalog card: it inflates the layout, looks up the title text by
 * id, and exposes the root card together with that text view.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

final public class LocationCatalogItemBinding implements ViewBinding {
    public final CardView cardContainer;
    public final CardView cardView;
    public final TextView titleText;

    /**
     * inflate passes the same CardView as both root and cardContainer, so the two fields refer to
     * one view.
     */
    public LocationCatalogItemBinding(CardView root, CardView cardContainer, TextView titleText) {
        this.cardView = root;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return cardView;
    }

    public static LocationCatalogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LocationCatalogItemBinding binding = inflate(inflater, parent);
        // The layout is always inflated detached and then attached here by hand, so parent must be
        // non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(binding.cardView);
        }
        return binding;
    }

    public static LocationCatalogItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.location_catalog_item, parent, false);
        CardView CardView = (CardView)view;
        int id = R.id.catalogTitle;
        TextView title = (TextView)ViewBindings.findChildViewById(view, id);

        if(title != null) {
            return new LocationCatalogItemBinding(CardView, CardView, title);
        } else {
            // A layout without catalogTitle fails immediately, with the missing id's resource name
            // in the message, instead of yielding a binding with a null field.
            String resourceName = view.getResources().getResourceName(id);
            String str = "Missing required view with ID: ";

            throw new NullPointerException(str.concat(resourceName));
        }
    }
}
