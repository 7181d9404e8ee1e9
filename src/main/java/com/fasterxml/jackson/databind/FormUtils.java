package com.fasterxml.jackson.databind;

import android.widget.TextView;

public final class FormUtils {

    public static boolean isEmpty(TextView view) {
        return AppHelpers.isBlank(view);
    }

    public static String getUniversalDateFormat() {
        return AppHelpers.localeName();
    }
}
