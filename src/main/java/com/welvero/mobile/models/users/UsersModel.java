/*
 * Groups the rooms of one location for data binding. Replacing the room list through its setter
 * notifies bound views, while the location id is neither bindable nor announced.
 */
package com.welvero.mobile.models.users;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class UsersModel extends BaseObservable {
    private String location_id;
    /**
     * Starts null, so getRoom_list returns null until setRoom_list is called.
     */
    private ArrayList<UserRoomModel> room_list;

    public String getLocation_id() {
        return location_id;
    }

    @Bindable
    public ArrayList<UserRoomModel> getRoom_list() {
        return room_list;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setRoom_list(ArrayList<UserRoomModel> room_list) {
        this.room_list = room_list;
        notifyPropertyChanged(BR.room_list);
    }
}
