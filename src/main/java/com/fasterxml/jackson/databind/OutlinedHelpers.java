package com.fasterxml.jackson.databind;

import com.welvero.mobile.utils.MyUtils;

public final class OutlinedHelpers {

    public static MyUtils logFailure(MyUtils utils, String message, int[] levels) {
        return AppHelpers.log(utils, message, levels);
    }

    public static String failureMessage(String prefix, Throwable t) {
        return AppHelpers.concat(prefix, t);
    }
}
