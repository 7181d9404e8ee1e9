/*
 * Dismiss listener that sets canSubmit back to true on an add screen once a dialog closes, however
 * it was closed. Kind 0 expects an ActivityDiafonBoxAddRoom and any other kind an
 * ActivityDiafonBoxSmartAdd, so the activity must match the kind or the cast throws.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final AppCompatActivity activity;

    public DismissListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                ((ActivityDiafonBoxAddRoom) appCompatActivity).canSubmit = true;
                return;
            default:
                ((ActivityDiafonBoxSmartAdd) appCompatActivity).canSubmit = true;
                return;
        }
    }
}
