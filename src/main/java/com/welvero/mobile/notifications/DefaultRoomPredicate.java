/*
 * Variants 0 to 3 accept a calls-state model whose state is 1, and variant 4 one whose state is 0.
 * Variant 5 accepts a UserRoomModel and any other variant a MyLocationRoomModel, each only when
 * its block is "01" and its room is "001". RoomFinder uses variants 5 and 6.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.UserRoomModel;

import java.util.function.Predicate;

// Shared predicate for call states and the default room; the variant selects the check.
public final class DefaultRoomPredicate implements Predicate {
    public final int variant;

    public DefaultRoomPredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // Cases 0 to 3 run exactly the same test.
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).state == 1;
            case 1:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).state == 1;
            case 2:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).state == 1;
            case 3:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).state == 1;
            case 4:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).state == 0;
            case 5:
                // The room's own values are the receivers of equals, so a null block or room
                // number throws NullPointerException instead of returning false. The && skips the
                // room check when the block differs.
                return ((UserRoomModel) obj).getBlock_num().equals("01") && ((UserRoomModel) obj).getRoom_num().equals("001");
            default:
                return ((MyLocationRoomModel) obj).getBlock_num().equals("01") && ((MyLocationRoomModel) obj).getRoom_num().equals("001");
        }
    }
}
