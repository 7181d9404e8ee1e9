/*
 * Predicate over alarm models that matches an element whose zone id equals the reference alarm's
 * zone id. Mode 1 and every other mode run the same comparison. Each element is cast, so a
 * non-alarm element throws ClassCastException.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;

import java.util.function.Predicate;

public final class AlarmZoneMatcher implements Predicate<Object> {
    public final AlarmOccurredSuspendedModel reference;
    public final int mode;

    public AlarmZoneMatcher(AlarmOccurredSuspendedModel reference, int mode) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public boolean test(Object obj) {
        switch (mode) {
            case 1:
                return ((AlarmOccurredSuspendedModel) obj)
                        .getZoneId() == reference.getZoneId();
            case 0:
            default:
                return ((AlarmOccurredSuspendedModel) obj)
                        .getZoneId() == reference.getZoneId();
        }
    }
}
