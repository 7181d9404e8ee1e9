/*
 * Gives typed access to the snackbar_select_layout views, a check box plus title and subtitle
 * texts under a ConstraintLayout root. It uses plain view binding, with no data binding or
 * observers. inflate builds the binding with no parent and fails at once when a required child is
 * absent.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class SnackbarSelectLayoutBinding implements ViewBinding {

    public final CheckBox checkBox;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ConstraintLayout rootView;

    public SnackbarSelectLayoutBinding(ConstraintLayout rootView, CheckBox checkBox, TextView titleView, TextView subtitleView)
    {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static SnackbarSelectLayoutBinding inflate(LayoutInflater inflater)
    {
        // The view is inflated with no parent and not attached, so the caller must add getRoot()
        // to a parent.
        View view = inflater.inflate(R.layout.snackbar_select_layout, null, false);
        // missingId always holds the id currently being looked up, so the failure message names
        // the first absent view. Example: a found check box but no titleView reports the resource
        // name of R.id.titleView.
        int missingId = R.id.checkBox;
        CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, R.id.checkBox);
        if(checkBox != null){
            missingId = R.id.titleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(view, R.id.titleView);
            if(titleView != null){
                missingId = R.id.subtitleView2;
                // The subtitle is looked up under R.id.subtitleView2.
                TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, R.id.subtitleView2);
                if(subtitleView != null){
                    // The cast assumes the layout's root view is a ConstraintLayout.
                    return new SnackbarSelectLayoutBinding((ConstraintLayout)view, checkBox, titleView, subtitleView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

}
