package com.fasterxml.jackson.databind;

public final class DisplayUtils {

    public static int dpToPx(int dp) {
        return a_2.a(dp);
    }
}
