/*
 * Declares the typed view holder for a user list item. It keeps the card and the email and name
 * texts and holds the bound UserDetailModel. It inflates the layout through the data binding
 * library, which returns the generated subclass that fills the texts.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.users.UserDetailModel;

public abstract class LocationUserItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public UserDetailModel mUser;
    public final CardView card;
    public final TextView emailText;
    public final TextView nameText;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationUserItemBinding(Object obj, View view, CardView cardView, TextView textView, TextView textView2) {
        // The 1 is the count of observable local fields: the user, registered under id 0.
        super(obj, view, 1);
        this.card = cardView;
        this.emailText = textView;
        this.nameText = textView2;
    }

    public abstract void setUser(UserDetailModel userDetailModel);

    public static LocationUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LocationUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_user_item, parent, attachToParent, null);
    }
}
