/*
 * Flags stale alarm or call entries by comparing their timestamp with a captured reference time.
 * Variant 0 reads alarm entries and any other variant reads call entries.
 */
package com.welvero.mobile.notifications;

import java.util.function.Predicate;

// True when an entry is older than its timeout: 60 s for alarms, 29 s for calls
public final class NotificationTimePredicate implements Predicate {
    public final int variant;
    public final long referenceTime;

    public NotificationTimePredicate(long j, int i) {
        this.variant = i;
        this.referenceTime = j;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                NotificationUtils.NotificationNewAlarmsStateModel notificationNewAlarmsStateModel = (NotificationUtils.NotificationNewAlarmsStateModel) obj;
                // Because of Math.abs, entries stamped after the reference also count. For
                // reference 100000 and timestamp 40000 the gap is exactly 60000, which is not over
                // the limit, so this returns false.
                return Math.abs(this.referenceTime - notificationNewAlarmsStateModel.timestamp) > 60000;
            default:
                NotificationUtils.NotificationNewCallsStateModel notificationNewCallsStateModel = (NotificationUtils.NotificationNewCallsStateModel) obj;
                return Math.abs(this.referenceTime - notificationNewCallsStateModel.timestamp) > 29000;
        }
    }
}
