/*
 * Makes a user, named by the edit model's email, the admin of a room, and raises a shared flag.
 * Kind 0 handles a MyLocationRoomModel; any other kind handles a UserRoomModel and also updates
 * that room's user entries.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UserRoomModel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class RoomAdminSetter implements Consumer {
    public final int kind;
    public final RoomUserEditModel editModel;
    /**
     * Set to true after each accepted room and never cleared here, so a caller can tell whether
     * any room was changed.
     */
    public final AtomicBoolean flag;

    public RoomAdminSetter(RoomUserEditModel editModel, AtomicBoolean atomicBoolean, int kind) {
        this.kind = kind;
        this.editModel = editModel;
        this.flag = atomicBoolean;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((MyLocationRoomModel) obj).setRoom_admin(this.editModel.getUser_email());
                this.flag.set(true);
                return;
            default:
                UserRoomModel userRoomModel = (UserRoomModel) obj;
                RoomUserEditModel roomUserEditModel = this.editModel;
                userRoomModel.setRoom_admin(roomUserEditModel.getUser_email());
                // UserListUpdater kind 0 sets position 2 on each user whose email equals the edit
                // model's email, after the admin field has been set.
                userRoomModel.getUsers().forEach(new UserListUpdater(roomUserEditModel, 0));
                this.flag.set(true);
                return;
        }
    }
}
