/*
 * Consumer that stores the email from MyUtils.getInstance().getUserMail() as the room admin.
 * Variants 0 and 2 only do that, on a MyLocationRoomModel. Variant 1 and the default variant do it
 * on a UserRoomModel and then visit its users with variants 4 and 3 respectively. Those two
 * variants set userPos to 0 for each user whose email differs from that one, and leave a matching
 * user unchanged.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;
import java.util.function.Consumer;

// Makes the current user the room admin and resets the position of the other users.
public final class RoomAdminUpdater implements Consumer {
    public final int variant;

    public RoomAdminUpdater(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object obj) {
        // The variant is not range-checked; any value other than 0 to 4 takes the default branch.
        switch (this.variant) {
            case 0:
                ((MyLocationRoomModel) obj).setRoom_admin(MyUtils.getInstance().getUserMail());
                return;
            case 1:
                UserRoomModel userRoomModel = (UserRoomModel) obj;
                userRoomModel.setRoom_admin(MyUtils.getInstance().getUserMail());
                // The nested consumer uses variant 4, which runs the same code as variant 3 used
                // by the default branch.
                userRoomModel.getUsers().forEach(new RoomAdminUpdater(4));
                return;
            case 2:
                ((MyLocationRoomModel) obj).setRoom_admin(MyUtils.getInstance().getUserMail());
                return;
            case 3:
                UserDetailModel userDetailModel = (UserDetailModel) obj;
                // Objects.equals accepts null on either side. A user with a null email is reset
                // unless getUserMail also returns null.
                if (!Objects.equals(userDetailModel.getEmail(), MyUtils.getInstance().getUserMail())) {
                    userDetailModel.setUserPos(0);
                    return;
                }
                return;
            case 4:
                UserDetailModel userDetailModel2 = (UserDetailModel) obj;
                if (!Objects.equals(userDetailModel2.getEmail(), MyUtils.getInstance().getUserMail())) {
                    userDetailModel2.setUserPos(0);
                    return;
                }
                return;
            default:
                UserRoomModel userRoomModel2 = (UserRoomModel) obj;
                userRoomModel2.setRoom_admin(MyUtils.getInstance().getUserMail());
                userRoomModel2.getUsers().forEach(new RoomAdminUpdater(3));
                return;
        }
    }
}
