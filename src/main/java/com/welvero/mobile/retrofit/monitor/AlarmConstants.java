/*
 * Holds the integer codes used for alarm modes, zone types, siren kinds and trigger polarity.
 * Values repeat across groups (0 appears five times), so a code is only meaningful with the field
 * it is compared against.
 */
package com.welvero.mobile.retrofit.monitor;

public class AlarmConstants {
    public static final int DEAF_ZONE = 2;
    public static final int EXTERNAL_SIREN = 1;
    public static final int INTERNAL_SIREN = 0;
    public static final int LEAK_ZONE = 0;
    public static final int MODE_CANCEL = 3;
    public static final int MODE_IN_HOME = 0;
    public static final int MODE_OUT_HOME = 1;
    public static final int MODE_SLEEP = 2;
    public static final int MOTION_ZONE = 1;
    public static final int NC_ZONE = 1;
    public static final int NO_ZONE = 0;
    public static final int TRIGGER_NEGATIVE = 1;
    public static final int TRIGGER_POSITIVE = 0;
}
