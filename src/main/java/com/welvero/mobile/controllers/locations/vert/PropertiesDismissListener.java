/*
 * Makes a button and the properties fragment's root view clickable again whenever the dialog this
 * listener is attached to is dismissed.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.content.DialogInterface;
import android.widget.Button;

public final class PropertiesDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentCreateVertProperties fragment;
    public final Button button;
    public PropertiesDismissListener(FragmentCreateVertProperties fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Both views are set on every dismissal, however the dialog closes.
        button.setClickable(true);
        fragment.binding.root.setClickable(true);
    }
}
