/*
 * Function that returns an Optional holding a room with block "01" and room "001". Variant 0
 * searches a MyLocationModel and any other variant a UsersModel, using DefaultRoomPredicate
 * variants 6 and 5. The Optional is empty when no room matches.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.users.UsersModel;

import java.util.function.Function;

// Finds the default room (block "01", room "001") of a location or user list.
public final class RoomFinder implements Function {
    public final int variant;

    public RoomFinder(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        // An input of the wrong class for the chosen variant throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ((MyLocationModel) obj).getLocation_rooms().stream().filter(new DefaultRoomPredicate(6)).findAny();
            default:
                return ((UsersModel) obj).getRoom_list().stream().filter(new DefaultRoomPredicate(5)).findAny();
        }
    }
}
