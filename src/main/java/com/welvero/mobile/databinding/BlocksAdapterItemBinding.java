/*
 * Holds direct references to the views of a block list card and builds them from its layout.
 * inflate creates the layout without attaching it and uses the root itself as the CardView. It
 * then looks up the image and three text views in turn, stopping at the first missing one with an
 * exception that names its resource.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlocksAdapterItemBinding implements ViewBinding {
  /**
   * These alias fields are set in the constructor to the same view objects as the positional
   * fields. rootLayout and cardBlock both refer to rootView, and imageEdit refers to imageView.
   */
  public final CardView rootLayout, cardBlock;
  public final ImageView imageEdit;
  public final TextView labelBlock, labelDoors, labelRooms;

    public final CardView rootView;

    public final CardView cardView;

    public final ImageView imageView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * When inflate builds the binding, rootView and cardView are the same object. The three text
     * views arrive as the blockText, doorsText and roomsText views, in that order.
     */
    public BlocksAdapterItemBinding( CardView rootView, CardView cardView, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    this.rootLayout = rootView;
    this.cardBlock = cardView;
    this.imageEdit = imageView;
    this.labelBlock = secondTextView;
    this.labelDoors = firstTextView;
    this.labelRooms = thirdTextView;

    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BlocksAdapterItemBinding inflate( LayoutInflater inflater, ViewGroup parent ) {
        View root = inflater.inflate( R.layout.blocks_adapter_item, parent, false );
        // The layout root is itself the card, so a root of any other type would fail this cast
        // with a ClassCastException.
        CardView cardView = ( CardView )root;
        // id of the required child view being looked up
        int missingId = R.id.blockImage;
        ImageView imageView = ( ImageView )ViewBindings.findChildViewById( root, R.id.blockImage );

        if( imageView != null ) {
            missingId = R.id.blockText;
            TextView textView = ( TextView )ViewBindings.findChildViewById( root, R.id.blockText );

            if( textView != null ) {
                missingId = R.id.doorsText;
                TextView textView2 = ( TextView )ViewBindings.findChildViewById( root, R.id.doorsText );

                if( textView2 != null ) {
                    missingId = R.id.roomsText;
                    TextView textView3 = ( TextView )ViewBindings.findChildViewById( root, R.id.roomsText );

                    if( textView3 != null ) {
                        return new BlocksAdapterItemBinding( cardView, cardView, imageView, textView, textView2, textView3 );
                    }
                }
            }
        }
        // missingId names the lookup that returned null, because it is updated just before each
        // lookup.
        String resourceName = root.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

}
