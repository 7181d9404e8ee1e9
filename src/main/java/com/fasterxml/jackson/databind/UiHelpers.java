package com.fasterxml.jackson.databind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class UiHelpers {

    public static int toPx(int dp) {
        return a_2.a(dp);
    }

    public static Window prepareDialog(int alpha, int layout, Dialog dialog, ColorDrawable background) {
        return a_2.d(alpha, layout, dialog, background);
    }

    public static void resizeDialog(int width, int height, Dialog dialog, ColorDrawable background) {
        a_2.u(width, height, dialog, background);
    }
}
