/*
 * Updates users tied to an edit model's email. Kind 0 sets position 2 on a matching
 * UserDetailModel. Any other kind removes every user with that email from a UserRoomModel through
 * UserRoomPredicate kind 6 and writes the list back.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

public final class UserListUpdater implements Consumer {
    public final int kind;
    public final RoomUserEditModel editModel;

    public UserListUpdater(RoomUserEditModel roomUserEditModel, int kind) {
        this.kind = kind;
        this.editModel = roomUserEditModel;
    }

    @Override
    public final void accept(Object obj) {
        RoomUserEditModel roomUserEditModel = this.editModel;
        switch (this.kind) {
            case 0:
                UserDetailModel userDetailModel = (UserDetailModel) obj;
                // Objects.equals keeps a null email from throwing; two null emails count as a
                // match.
                if (Objects.equals(userDetailModel.getEmail(), roomUserEditModel.getUser_email())) {
                    userDetailModel.setUserPos(2);
                    return;
                }
                return;
            default:
                UserRoomModel userRoomModel = (UserRoomModel) obj;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                ArrayList<UserDetailModel> users = userRoomModel.getUsers();
                // removeIf drops all matches, not just the first; kind 6 calls equals on each
                // user's email, so a null email there throws.
                users.removeIf(new UserRoomPredicate(roomUserEditModel, 6));
                // Stores the filtered list back on the room after the in-place removal.
                userRoomModel.setUsers(users);
                return;
        }
    }
}
