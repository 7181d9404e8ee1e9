package com.welvero.mobile.models.mylocations;

public class MyLocationRoomModel {
    private String location_id;
    private String block_num;
    private String room_num;
    private String room_admin;

    public MyLocationRoomModel() {
    }

    public String getBlock_num() {
        return block_num;
    }

    public String getRoom_num() {
        return room_num;
    }

    public String getRoom_admin() {
        return room_admin;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setBlock_num(String block_num) {
        this.block_num = block_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public void setRoom_admin(String room_admin) {
        this.room_admin = room_admin;
    }
}
