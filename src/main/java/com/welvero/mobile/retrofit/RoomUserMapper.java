/*
 * Maps a location or users model to the room described by an edit model. Kinds 0 and 1 return the
 * Optional from findAny over the rooms that UserRoomPredicate accepts by block and room number.
 * Other kinds delegate to DataBaseHelper.findMatchingRoom.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UsersModel;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.function.Function;

public final class RoomUserMapper implements Function {
    public final int kind;
    public final RoomUserEditModel editModel;

    public RoomUserMapper(RoomUserEditModel roomUserEditModel, int kind) {
        this.kind = kind;
        this.editModel = roomUserEditModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 4 of UserRoomPredicate compares MyLocationRoomModel block and room numbers;
                // an empty Optional means no room matched.
                return ((MyLocationModel) obj).getLocation_rooms().stream().filter(new UserRoomPredicate(this.editModel, 4)).findAny();
            case 1:
                // Kind 3 performs the same block and room comparison on UserRoomModel entries.
                return ((UsersModel) obj).getRoom_list().stream().filter(new UserRoomPredicate(this.editModel, 3)).findAny();
            default:
                return DataBaseHelper.findMatchingRoom(this.editModel, (UsersModel) obj);
        }
    }
}
