package com.fasterxml.jackson.databind;

import com.welvero.mobile.utils.MyUtils;

public final class SharedHelpers {

    public static MyUtils logFailure(MyUtils utils, String message, int[] levels) {
        return a_2.i(utils, message, levels);
    }

    public static String concat(String prefix, Throwable t) {
        return a_2.p(prefix, t);
    }

    public static String getDeviceModel() {
        return a_2.j();
    }
}
