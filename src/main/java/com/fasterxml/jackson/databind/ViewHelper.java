package com.fasterxml.jackson.databind;

import android.widget.TextView;

public final class ViewHelper {

    public static boolean isEmpty(TextView view) {
        return AppHelpers.isBlank(view);
    }

    public static String trimmedText(TextView view) {
        return AppHelpers.trimmedText(view);
    }

    public static int getPx(int dp) {
        return AppHelpers.dpToPx(dp);
    }
}
