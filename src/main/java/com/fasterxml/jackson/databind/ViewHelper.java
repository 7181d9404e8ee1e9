package com.fasterxml.jackson.databind;

import android.widget.TextView;

public final class ViewHelper {

    public static boolean isEmpty(TextView view) {
        return a_2.D(view);
    }

    public static String trimmedText(TextView view) {
        return a_2.l(view);
    }

    public static int getPx(int dp) {
        return a_2.a(dp);
    }
}
