package com.fasterxml.jackson.databind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class UiHelpers {

    public static int toPx(int dp) {
        return AppHelpers.dpToPx(dp);
    }

    public static Window prepareDialog(int alpha, int layout, Dialog dialog, ColorDrawable background) {
        return AppHelpers.dialogWindow(alpha, layout, dialog, background);
    }

    public static void resizeDialog(int width, int height, Dialog dialog, ColorDrawable background) {
        AppHelpers.setWindowLayout(width, height, dialog, background);
    }
}
