package com.fasterxml.jackson.databind;

public final class DisplayUtils {

    public static int dpToPx(int dp) {
        return AppHelpers.dpToPx(dp);
    }
}
