/*
 * Holds a ConstraintLayout with accept and reject Buttons and a message TextView for a request
 * item, letting callers attach click handlers and set text through fields; getRoot returns the
 * layout.
 */
package com.welvero.mobile.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationsRequestAdapterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button acceptButton;
    public final TextView messageText;
    public final Button rejectButton;

    /**
     * Both buttons come before the message text in the argument order.
     */
    public NotificationsRequestAdapterBinding(ConstraintLayout rootView, Button acceptButton2, Button rejectButton2, TextView messageText2) {
        this.rootView = rootView;
        this.acceptButton = acceptButton2;
        this.rejectButton = rejectButton2;
        this.messageText = messageText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
