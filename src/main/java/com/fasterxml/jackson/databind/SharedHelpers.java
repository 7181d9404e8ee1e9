package com.fasterxml.jackson.databind;

import com.welvero.mobile.utils.MyUtils;

public final class SharedHelpers {

    public static MyUtils logFailure(MyUtils utils, String message, int[] levels) {
        return AppHelpers.log(utils, message, levels);
    }

    public static String concat(String prefix, Throwable t) {
        return AppHelpers.concat(prefix, t);
    }

    public static String getDeviceModel() {
        return AppHelpers.localeName();
    }
}
