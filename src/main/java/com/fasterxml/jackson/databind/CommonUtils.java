package com.fasterxml.jackson.databind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class CommonUtils {

    public static String requestValue() {
        return a_2.j();
    }

    public static Window setupDialog(int alpha, int layout, Dialog dialog, ColorDrawable background) {
        return a_2.d(alpha, layout, dialog, background);
    }

    public static void setDialogLayout(int width, int height, Dialog dialog, ColorDrawable background) {
        a_2.u(width, height, dialog, background);
    }
}
