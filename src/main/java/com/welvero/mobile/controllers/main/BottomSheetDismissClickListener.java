/*
 * Dismisses a bottom sheet dialog when a view is clicked, after first starting the dimAnimation
 * held by the MyUtils instance on the clicked view. The dialog and an integer type are fixed at
 * construction, and onClick reads both.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.utils.MyUtils;

/**
 * This class implements an on click listener which dismisses a bottom sheet dialog.
 */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int type;

    public BottomSheetDismissClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every value of type, including values other than 0 and 1, starts the animation on the
        // clicked view and then dismisses the dialog.
        switch (type) {
            case 0:
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                dialog.dismiss();
                break;
            case 1:
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                dialog.dismiss();
                break;
            default:
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                dialog.dismiss();
                break;
        }
    }
}
