/*
 * Holds direct references to the card, content layout and time text of an alarm occurrence row,
 * built by inflating its layout. inflate looks up five child ids in a fixed order. It keeps three
 * of them, and stops at the first one missing with a NullPointerException that names that id's
 * resource.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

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
        // Passing false attaches nothing to parent. The parent is only used to build layout params
        // for the new root.
        View root = inflater.inflate( R.layout.alarm_occur_item, parent, false );
        // id of the required child view being looked up
        int missingId = R.id.alarmCard;
        CardView cardView = ( CardView )ViewBindings.findChildViewById( root, R.id.alarmCard );

        if( cardView != null ) {
            missingId = R.id.alarmIcon;
            // The icon is checked for presence only, and the binding does not keep it.
            if( ViewBindings.findChildViewById( root, R.id.alarmIcon ) != null ) {
                missingId = R.id.alarmContentLayout;
                LinearLayout contentLayout = ( LinearLayout )ViewBindings.findChildViewById( root, R.id.alarmContentLayout );

                if( contentLayout != null ) {
                    missingId = R.id.alarmZoneText;
                    // Like the icon, the zone text view only has to exist and is not stored.
                    if( ViewBindings.findChildViewById( root, R.id.alarmZoneText ) != null ) {
                        missingId = R.id.alarmTimeText;
                        TextView textView = ( TextView )ViewBindings.findChildViewById( root, R.id.alarmTimeText );

                        if( textView != null ) {
                            // The layout root is cast to ConstraintLayout, and textView receives
                            // the alarmTimeText view.
                            return new AlarmOccurItemBinding( ( ConstraintLayout )root, cardView, contentLayout, textView );
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returned null. missingId then holds that id, because
        // each step updates it just before its lookup.
        String resourceName = root.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

}
