/*
 * Sets the isReady field of a FragmentUsers instance to true once the dialog this listener is
 * attached to is dismissed.
 */
package com.welvero.mobile.controllers.main;

import android.content.DialogInterface;

/**
 * This class implements an on dismiss listener which is notified when a dialog is dismissed.
 */
public final class FragmentUsersDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentUsers fragment;
    public final int type;

    public FragmentUsersDismissListener(FragmentUsers fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The type given at construction does not change the outcome: 0, 1 and any other value all
        // set isReady to true.
        switch (type) {
            case 0:
                fragment.isReady = true;
                break;
            case 1:
                fragment.isReady = true;
                break;
            default:
                fragment.isReady = true;
                break;
        }
    }
}
