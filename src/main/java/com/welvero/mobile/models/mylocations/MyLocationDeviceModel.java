/*
 * Describes one device of a location for display in data-bound views. It holds identifying strings
 * such as MAC, name, block, room, SIP, type, door number and location id, plus an integer state
 * and list position and flag values. Extending BaseObservable, it marks name, item_pos and
 * item_flag as bindable, and their setters fire change notifications so bound views refresh. The
 * other setters only store values, so views bound to those fields do not update on their own.
 * findDeviceIcon picks a drawable from the type string.
 */
package com.welvero.mobile.models.mylocations;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.BR;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;

import java.util.Objects;

public class MyLocationDeviceModel extends BaseObservable {
    private String name, mac, block_num, room_num, sip, type, door_num, location_id;
    private int state, item_pos, item_flag;

    /**
     * All strings start empty, item_pos starts at -1 and item_flag at 0, so unfilled instances
     * never return null from getters.
     */
    public MyLocationDeviceModel() {
        mac = "";
        name = "";
        block_num = "";
        room_num = "";
        state = 2;
        sip = "";
        type = "";
        door_num = "";
        location_id = "";
        item_pos = -1;
        item_flag = 0;
    }

    public MyLocationDeviceModel(String mac, String name, String block_num, String room_num,
                                 int state, String sip, String type, String door_num) {
        // location_id is not a parameter, so it always starts empty and must be set afterwards
        // with setLocation_id.
        item_pos = -1;
        item_flag = 0;
        location_id = "";
        this.mac = mac;
        this.name = name;
        this.block_num = block_num;
        this.room_num = room_num;
        this.state = state;
        this.sip = sip;
        this.type = type;
        this.door_num = door_num;
    }

    /**
     * Only a type equal to the name of DEVICE_TYPE_SITE_GUARD gets the site-guard icon; any other
     * value, including "" or null, which Objects.equals handles without throwing, gets the door
     * icon.
     */
    public int findDeviceIcon() {
        return Objects.equals(getType(), AppEnums.DEVICE_TYPE_SITE_GUARD.name()) ? R.drawable.ic_site_guard : R.drawable.ic_door_icon_mirror;
    }

    public String getBlock_num() {
        return block_num;
    }

    public String getDoor_num() {
        return door_num;
    }

    /**
     * Bindable marks this getter so that notifyPropertyChanged with BR.item_flag makes bound views
     * read it again.
     */
    @Bindable
    public int getItem_flag() {
        return item_flag;
    }

    @Bindable
    public int getItem_pos() {
        return item_pos;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getMac() {
        return mac;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public String getRoom_num() {
        return room_num;
    }

    public String getSip() {
        return sip;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setBlock_num(String block_num) {
        this.block_num = block_num;
    }

    public void setDoor_num(String door_num) {
        this.door_num = door_num;
    }

    public void setItem_flag(int item_flag) {
        this.item_flag = item_flag;
        // Without this call, views bound to item_flag would keep showing the old value.
        notifyPropertyChanged(BR.item_flag);
    }

    public void setItem_pos(int item_pos) {
        this.item_pos = item_pos;
        notifyPropertyChanged(BR.item_pos);
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
        // Notifies with BR.name, the id generated from the bindable getName, so bound text
        // refreshes.
        notifyPropertyChanged(BR.name);
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    /**
     * Stores the value with no change notification, unlike the three bindable setters.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }
}
