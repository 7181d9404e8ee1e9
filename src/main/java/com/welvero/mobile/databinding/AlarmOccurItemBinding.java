package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmOccurItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final TextView textView;

    public AlarmOccurItemBinding( ConstraintLayout rootView, CardView cardView, LinearLayout contentLayout, TextView textView ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AlarmOccurItemBinding inflate( LayoutInflater inflater, ViewGroup parent ) {
        View root = inflater.inflate( 2131558462, parent, false );
        // id of the required child view being looked up
        int missingId = 2131362004;
        CardView cardView = ( CardView )ViewBindings.findChildViewById( root, 2131362004 );

        if( cardView != null ) {
            missingId = 2131362435;
            if( ViewBindings.findChildViewById( root, 2131362435 ) != null ) {
                missingId = 2131362449;
                LinearLayout contentLayout = ( LinearLayout )ViewBindings.findChildViewById( root, 2131362449 );

                if( contentLayout != null ) {
                    missingId = 2131362849;
                    if( ViewBindings.findChildViewById( root, 2131362849 ) != null ) {
                        missingId = 2131362867;
                        TextView textView = ( TextView )ViewBindings.findChildViewById( root, 2131362867 );

                        if( textView != null ) {
                            return new AlarmOccurItemBinding( ( ConstraintLayout )root, cardView, contentLayout, textView );
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

}
