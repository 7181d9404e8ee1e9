/*
 * Groups one location's id, name and type with its devices and rooms, plus integer position and
 * flag values. Unlike the device model, it is a plain object with no change notifications, so
 * changes made through the setters do not reach bound views by themselves. The device and room
 * lists start empty, and the position and flag start at -1 and 0.
 */
package com.welvero.mobile.models.mylocations;

import java.util.ArrayList;

public class MyLocationModel {
    private String location_id, location_name, location_type;
    /**
     * These lists start empty, so with the no-argument constructor the list getters return empty
     * lists while the three strings stay null.
     */
    private ArrayList<MyLocationDeviceModel> location_devices = new ArrayList<>();
    private ArrayList<MyLocationRoomModel> location_rooms = new ArrayList<>();
    private int item_pos, item_flag;

    public MyLocationModel() {
        item_pos = -1;
        item_flag = 0;
    }

    /**
     * Both constructors set item_pos to -1 and item_flag to 0 before storing the arguments; the
     * given lists are kept by reference and may replace the empty defaults with null.
     */
    public MyLocationModel(String location_id, String location_name, String location_type,
                           ArrayList<MyLocationDeviceModel> location_devices,
                           ArrayList<MyLocationRoomModel> location_rooms) {
        item_pos = -1;
        item_flag = 0;
        this.location_id = location_id;
        this.location_name = location_name;
        this.location_type = location_type;
        this.location_devices = location_devices;
        this.location_rooms = location_rooms;
    }

    public int getItem_flag() {
        return item_flag;
    }

    public int getItem_pos() {
        return item_pos;
    }

    /**
     * Returns the stored list, so adding a device through it changes this location.
     */
    public ArrayList<MyLocationDeviceModel> getLocation_devices() {
        return location_devices;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public ArrayList<MyLocationRoomModel> getLocation_rooms() {
        return location_rooms;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setItem_flag(int item_flag) {
        this.item_flag = item_flag;
    }

    /**
     * A plain assignment; nothing observing this object is told the value changed.
     */
    public void setItem_pos(int item_pos) {
        this.item_pos = item_pos;
    }

    public void setLocation_devices(ArrayList<MyLocationDeviceModel> location_devices) {
        this.location_devices = location_devices;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_rooms(ArrayList<MyLocationRoomModel> location_rooms) {
        this.location_rooms = location_rooms;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }
}
