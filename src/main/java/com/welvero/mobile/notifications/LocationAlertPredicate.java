/*
 * Tests one stream element against an alert, and the int variant fixes both the element's class
 * and the fields it compares. Most cases compare the element's location id with the alert's
 * location id. Cases 15 and 16 instead match a room's block and room numbers against the alert's
 * block and room. AlertRoomFinder uses 15 and 16 to search a user's or a location's room list.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.models.users.UsersModel;

import java.util.function.Predicate;

// Shared predicate matching locations or rooms against the alert; the variant selects the model type.
public final class LocationAlertPredicate implements Predicate {
    public final int variant;
    public final NotificationAlertModel alert;

    public LocationAlertPredicate(int variant, NotificationAlertModel notificationAlertModel) {
        this.variant = variant;
        this.alert = notificationAlertModel;
    }

    @Override
    public final boolean test(Object obj) {
        // Cases by element type: DtoLocationVertModel 0, 2, 3, 9, 11 and default;
        // DtoLocationVillaModel 1, 4, 8, 10; MyLocationModel 5, 6, 7, 13, 17; UsersModel 12, 14;
        // UserRoomModel 15; MyLocationRoomModel 16. An element of another class throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                // The element's id is the receiver of equals, so a null id on the element throws,
                // while a null alert id only gives false.
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 1:
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 2:
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 3:
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 4:
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 5:
                return ((MyLocationModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 6:
                return ((MyLocationModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 7:
                return ((MyLocationModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 8:
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 9:
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 10:
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 11:
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 12:
                return ((UsersModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 13:
                return ((MyLocationModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 14:
                return ((UsersModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            case 15:
                // Both strings must match exactly. For example, an alert with block "02" and room
                // "005" matches a room with block "02" and room "005", but not one with "2" and
                // "5".
                return ((UserRoomModel) obj).getBlock_num().equals(this.alert.getLocation_block()) && ((UserRoomModel) obj).getRoom_num().equals(this.alert.getLocation_room());
            case 16:
                // Same block-and-room test as case 15, applied to the rooms of a MyLocationModel.
                return ((MyLocationRoomModel) obj).getBlock_num().equals(this.alert.getLocation_block()) && ((MyLocationRoomModel) obj).getRoom_num().equals(this.alert.getLocation_room());
            case 17:
                return ((MyLocationModel) obj).getLocation_id().equals(this.alert.getLocation_id());
            default:
                // Any variant above 17, or a negative one, lands here and is treated as
                // DtoLocationVertModel.
                return ((DtoLocationVertModel) obj).getLocation_id().equals(this.alert.getLocation_id());
        }
    }
}
