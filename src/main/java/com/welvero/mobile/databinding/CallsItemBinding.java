/*
 * Declares the binding for one call list item: seven child views supplied by the layout, plus the
 * CallModel they show. The static inflate builds the concrete subclass from the calls_item layout.
 * Callers hand it a model through setCall, which the subclass turns into a deferred rebind that
 * rewrites all seven views.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.call.CallModel;

public abstract class CallsItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final CardView cardView;
    public final ImageView iconImage;
    public final ImageView avatarImage;
    public final ImageView checkImage;
    public final TextView dateText;
    public final TextView locationText;
    public final TextView deviceText;

    /**
     * executeBindings reads this when a rebind runs; setCall assigns it and raises the dirty bit,
     * while a direct assignment raises no bit and so schedules nothing.
     */
    public CallModel mCall;

    static {
        DEFAULT_VALUE = 0;
    }

    public CallsItemBinding(Object bindingComponent, View root,
                            CardView cardView, ImageView iconImage, ImageView avatarImage, ImageView checkImage,
                            TextView dateText, TextView locationText, TextView deviceText) {
        // Zero observable local fields are registered, which matches onFieldChange in the
        // subclass, since that never asks for a rebind.
        super(bindingComponent, root, 0);
        this.cardView    = cardView;
        this.iconImage   = iconImage;
        this.avatarImage = avatarImage;
        this.checkImage  = checkImage;
        this.dateText    = dateText;
        this.locationText = locationText;
        this.deviceText   = deviceText;
    }

    public abstract void setCall(CallModel call);

    public static CallsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the data binding mapper resolves calls_item to a CallsItemBinding
        // subclass.
        return (CallsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calls_item, root, attachToRoot, null);
    }


}
