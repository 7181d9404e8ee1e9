package com.fasterxml.jackson.databind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class CommonUtils {

    public static String requestValue() {
        return AppHelpers.localeName();
    }

    public static Window setupDialog(int alpha, int layout, Dialog dialog, ColorDrawable background) {
        return AppHelpers.dialogWindow(alpha, layout, dialog, background);
    }

    public static void setDialogLayout(int width, int height, Dialog dialog, ColorDrawable background) {
        AppHelpers.setWindowLayout(width, height, dialog, background);
    }
}
