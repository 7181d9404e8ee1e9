/*
 * Describes one room as a data-binding model: its block and room numbers, its admin, and its list
 * of user entries. Only the admin and the user list notify listeners when set; the block and room
 * numbers change without notice.
 */
package com.welvero.mobile.models.users;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class UserRoomModel extends BaseObservable {
    /**
     * Starting as empty strings and an empty list keeps the getters from returning null unless a
     * setter is given null.
     */
    private String block_num = "", room_num = "", room_admin = "";
    private ArrayList<UserDetailModel> users = new ArrayList<>();

    public String getBlock_num() {
        return block_num;
    }

    @Bindable
    public String getRoom_admin() {
        return room_admin;
    }

    public String getRoom_num() {
        return room_num;
    }

    @Bindable
    public ArrayList<UserDetailModel> getUsers() {
        return users;
    }

    public void setBlock_num(String block_num) {
        this.block_num = block_num;
    }

    public void setRoom_admin(String room_admin) {
        this.room_admin = room_admin;
        notifyPropertyChanged(BR.room_admin);
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    /**
     * Only replacing the list notifies; adding to or removing from the list returned by getUsers
     * does not.
     */
    public void setUsers(ArrayList<UserDetailModel> users) {
        this.users = users;
        notifyPropertyChanged(BR.users);
    }
}
