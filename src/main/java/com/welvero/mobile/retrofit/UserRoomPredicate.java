/*
 * Tests models against one RoomUserEditModel, with kind choosing the model type and the fields
 * compared. Kinds 0, 1, 2 and any kind above 6 compare location ids; kinds 3, 4 and 5 compare
 * block and room numbers; kind 6 compares the user email. RoomUserMapper and UserListUpdater
 * choose kinds 3, 4 and 6.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.models.users.UsersModel;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.function.Predicate;

public final class UserRoomPredicate implements Predicate {
    public final int kind;
    public final RoomUserEditModel editModel;

    public UserRoomPredicate(RoomUserEditModel editModel, int kind) {
        this.kind = kind;
        this.editModel = editModel;
    }

    @Override
    public final boolean test(Object obj) {
        // Only kinds 3 and 4 use this variable; it stays false unless both numbers match.
        boolean matches = false;
        RoomUserEditModel roomUserEditModel = this.editModel;
        switch (this.kind) {
            case 0:
                // In every branch equals is called on the element's value, so it must be non-null,
                // while a null on the edit model side yields false.
                return ((DtoLocationVillaModel) obj).getLocation_id().equals(roomUserEditModel.getLocation_id());
            case 1:
                return ((MyLocationModel) obj).getLocation_id().equals(roomUserEditModel.getLocation_id());
            case 2:
                return ((UsersModel) obj).getLocation_id().equals(roomUserEditModel.getLocation_id());
            case 3:
                UserRoomModel userRoomModel = (UserRoomModel) obj;
                // Both numbers must match: with block "A" and room "12" on the edit model, a room
                // A/12 passes, while A/13 fails on the room check.
                if (userRoomModel.getBlock_num().equals(roomUserEditModel.getBlock()) && userRoomModel.getRoom_num().equals(roomUserEditModel.getRoom())) {
                    matches = true;
                }
                return matches;
            case 4:
                MyLocationRoomModel myLocationRoomModel = (MyLocationRoomModel) obj;
                if (myLocationRoomModel.getBlock_num().equals(roomUserEditModel.getBlock()) && myLocationRoomModel.getRoom_num().equals(roomUserEditModel.getRoom())) {
                    matches = true;
                }
                return matches;
            case 5:
                UserRoomModel userRoomModel2 = (UserRoomModel) obj;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                // Repeats the kind 3 comparison on UserRoomModel in one expression.
                return userRoomModel2.getBlock_num().equals(roomUserEditModel.getBlock()) && userRoomModel2.getRoom_num().equals(roomUserEditModel.getRoom());
            case 6:
                UserDetailModel userDetailModel = (UserDetailModel) obj;
                DataBaseHelper dataBaseHelper2 = DataBaseHelper.instance;
                // Matches by exact, case-sensitive string equality on the email.
                return userDetailModel.getEmail().equals(roomUserEditModel.getUser_email());
            default:
                // Every kind above 6 lands here and behaves like kind 2.
                UsersModel usersModel = (UsersModel) obj;
                DataBaseHelper dataBaseHelper3 = DataBaseHelper.instance;
                return usersModel.getLocation_id().equals(roomUserEditModel.getLocation_id());
        }
    }
}
