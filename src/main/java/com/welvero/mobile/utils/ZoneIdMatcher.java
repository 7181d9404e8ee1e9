/*
 * Predicate that casts each element to an alarm model and matches it when its zone id equals the
 * stored id; other element types throw ClassCastException.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;

import java.util.function.Predicate;

public final class ZoneIdMatcher implements Predicate<Object> {
    public final int zoneId;

    public ZoneIdMatcher(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public boolean test(Object obj) {
        return ((AlarmOccurredSuspendedModel) obj)
                .getZoneId() == zoneId;
    }
}
