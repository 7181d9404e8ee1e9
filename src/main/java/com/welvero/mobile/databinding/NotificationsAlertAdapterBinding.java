/*
 * Holds a ConstraintLayout and its title and message TextViews for an alert item, so callers set
 * text through fields instead of looking views up; getRoot returns the layout.
 */
package com.welvero.mobile.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationsAlertAdapterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * Arguments come as title then message, the reverse of the field order.
     */
    public NotificationsAlertAdapterBinding(ConstraintLayout rootView, TextView titleText2, TextView messageText2) {
        this.rootView = rootView;
        this.titleText = titleText2;
        this.messageText = messageText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
