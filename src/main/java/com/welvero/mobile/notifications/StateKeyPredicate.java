/*
 * Predicate that compares one string key of an element with a stored value. Variants 0, 3, 4 and 5
 * match a NotificationNewAlarmsStateModel by monitorMac, and variant 1 matches a
 * NotificationNewCallsStateModel by its call's id. Variants 2, 6 and 7 match a
 * NotificationImageRefreshModel by callId. Any other variant compares a DtoLocationVertModel's
 * location id with a NotificationMessageModel's data. The stored value is cast only inside test,
 * so a value of the wrong kind fails only when the predicate runs.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;

import java.util.function.Predicate;

// Shared predicate; the variant selects which state model and key are compared.
public final class StateKeyPredicate implements Predicate {
    public final int variant;
    public final Object value;

    /**
     * The value comes first and the variant second, the reverse of the other predicates here.
     */
    public StateKeyPredicate(Object obj, int variant) {
        this.variant = variant;
        this.value = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // The element's field is the receiver of equals: a null monitorMac throws, and a
                // null stored value gives false.
                return ((NotificationUtils.NotificationNewAlarmsStateModel) obj).monitorMac.equals((String) this.value);
            case 1:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals((String) this.value);
            case 2:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals((String) this.value);
            case 3:
                return ((NotificationUtils.NotificationNewAlarmsStateModel) obj).monitorMac.equals((String) this.value);
            case 4:
                return ((NotificationUtils.NotificationNewAlarmsStateModel) obj).monitorMac.equals((String) this.value);
            case 5:
                return ((NotificationUtils.NotificationNewAlarmsStateModel) obj).monitorMac.equals((String) this.value);
            case 6:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals((String) this.value);
            case 7:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals((String) this.value);
            default:
                // Here the stored value must be a NotificationMessageModel, not a String as in the
                // other cases, or the cast throws ClassCastException.
                return ((DtoLocationVertModel) obj).getLocation_id().equals(((NotificationMessageModel) this.value).getNotification_data());
        }
    }
}
