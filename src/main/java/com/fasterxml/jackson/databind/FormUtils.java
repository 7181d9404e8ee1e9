package com.fasterxml.jackson.databind;

import android.widget.TextView;

public final class FormUtils {

    public static boolean isEmpty(TextView view) {
        return a_2.D(view);
    }

    public static String getUniversalDateFormat() {
        return a_2.j();
    }
}
