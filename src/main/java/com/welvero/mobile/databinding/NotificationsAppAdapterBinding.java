/*
 * Holds a ConstraintLayout with app-name, time and detail TextViews for an app item; callers fill
 * these fields directly, and getRoot returns the layout used as the item view.
 */
package com.welvero.mobile.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationsAppAdapterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView appNameText;
    public final TextView detailText;
    public final TextView timeText;

    /**
     * Arguments come as app name, time, then detail.
     */
    public NotificationsAppAdapterBinding(ConstraintLayout rootView, TextView appNameText2, TextView timeText2, TextView detailText2) {
        this.rootView = rootView;
        this.appNameText = appNameText2;
        this.timeText = timeText2;
        this.detailText = detailText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
