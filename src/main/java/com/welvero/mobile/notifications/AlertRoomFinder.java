/*
 * Function that picks the room named by an alert's block and room from a MyLocationModel or a
 * UsersModel, chosen by variant. It returns the Optional from findAny, which is empty when no room
 * matches.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.users.UsersModel;

import java.util.function.Function;

// Finds the room named by the alert's block and room in a location or user list.
public final class AlertRoomFinder implements Function {
    public final int variant;
    public final NotificationAlertModel alert;

    public AlertRoomFinder(int variant, NotificationAlertModel notificationAlertModel) {
        this.variant = variant;
        this.alert = notificationAlertModel;
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 0 casts the input to MyLocationModel and filters with LocationAlertPredicate
        // case 16. Any other value treats the input as UsersModel and uses case 15. An input of
        // the wrong class throws ClassCastException.
        switch (this.variant) {
            case 0:
                // If several rooms share the same block and room, findAny does not specify which
                // one is returned.
                return ((MyLocationModel) obj).getLocation_rooms().stream().filter(new LocationAlertPredicate(16, this.alert)).findAny();
            default:
                return ((UsersModel) obj).getRoom_list().stream().filter(new LocationAlertPredicate(15, this.alert)).findAny();
        }
    }
}
